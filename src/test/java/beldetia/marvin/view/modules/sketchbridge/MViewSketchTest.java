/*
 * Tests MViewSketch on a three-canvas viewer where canvas 2 has no document. A listener records
 * every windowOpened, windowClosing and sketchInView event. events() flattens the recorded events
 * so that one list comparison checks their order and their values. open() relies on the last event
 * carrying the new sketch pane, and find() pulls the stub's text field or Done button out of that
 * pane. Each test closes every sketcher afterwards.
 */
package beldetia.marvin.view.modules.sketchbridge;

import static org.junit.Assert.*;

import beldetia.marvin.beans.MSketchPane;
import beldetia.marvin.view.swing.ViewPanel;
import beldetia.struc.MDocument;
import beldetia.struc.Molecule;

import java.awt.Component;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests the sketcher jobs on a viewer whose canvases hold CCO, c1ccccc1 and nothing.
 */
public class MViewSketchTest {
    /**
     * JUnit builds a new instance for each test method, so each test starts with a fresh viewer
     * and an empty event list.
     */
    private ViewPanel view = new ViewPanel(3);
    private MViewSketch sketch = new MViewSketch(view);
    private List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();

    @Before
    public void setUp() {
        view.setDocument(document("CCO"), 0);
        view.setDocument(document("c1ccccc1"), 1);
        // Only these three property names are recorded; "sketchInView0" shows up as a value, not
        // as a name.
        for (String name : new String[] { "windowOpened", "windowClosing", "sketchInView" }) {
            view.addPropertyChangeListener(name, events::add);
        }
    }

    @After
    public void tearDown() {
        sketch.closeAllSketcher();
    }

    private static MDocument document(String smiles) {
        Molecule mol = new Molecule();
        mol.setSmiles(smiles);
        return new MDocument(mol);
    }

    private static String smiles(MDocument doc) {
        return doc.getPrimaryMolecules()[0].getSmiles();
    }

    /**
     * Each event becomes three entries: a windowOpened event with old null and new "sketchInView0"
     * yields exactly those three.
     */
    private List<Object> events() {
        return events.stream().flatMap(e -> Stream.of(e.getPropertyName(), e.getOldValue(),
                e.getNewValue())).collect(Collectors.toList());
    }

    /** Opens the sketcher of index and returns the pane that its last event carries. */
    private MSketchPane open(int index) {
        sketch.show(index);
        // The cast holds only if sketchInView is the last event and carries the pane as its new
        // value, as the first test asserts.
        return (MSketchPane) events.get(events.size() - 1).getNewValue();
    }

    /**
     * Looks only at direct children of the sketch panel and returns the first match, or null when
     * none is found.
     */
    private static <T> T find(MSketchPane pane, Class<T> type) {
        for (Component c : pane.getMolPanel().getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
        }
        return null;
    }

    @Test
    public void showOpensOneSketcherForTheCanvas() {
        // Both canvases start animated; opening sketcher 0 should stop only canvas 0.
        view.animate("0");
        view.animate("1");
        MSketchPane pane = open(0);
        assertEquals("CCO", find(pane, JTextField.class).getText());
        assertFalse(view.getCanvas(0).isEnabled());
        assertFalse(view.isAnimated(0));
        assertTrue(view.isAnimated(1));
        // Opening an already open sketcher must fire nothing, so the expected list holds only the
        // first open's two events.
        sketch.show(0);
        assertEquals(Arrays.asList("windowOpened", null, "sketchInView0", "sketchInView", null, pane),
                events());
        assertTrue(sketch.isOpened(0));
        assertFalse(sketch.isOpened(1));
    }

    @Test
    public void editsReachOnlyTheirCanvas() {
        MDocument before = view.getDocument(0);
        JTextField field = find(open(0), JTextField.class);
        field.setText("CCN");
        // Acts like pressing Enter: the stub sets the typed SMILES and hands the molecule to the
        // provider.
        field.postActionEvent();
        assertEquals("CCN", smiles(view.getDocument(0)));
        assertEquals("c1ccccc1", smiles(view.getDocument(1)));
        // The earlier document still reads CCO, so the edit reached the viewer as a new document
        // rather than a change to the shown one.
        assertEquals("CCO", smiles(before));
        // Canvas 2 has no document, so its sketcher starts with empty text.
        assertEquals("", find(open(2), JTextField.class).getText());
        // Setting a null molecule must leave canvas 1 as it was.
        new ViewSketchBridgeMoleculeProvider(sketch, 1).setMolecule(null);
        assertEquals("c1ccccc1", smiles(view.getDocument(1)));
    }

    @Test
    public void doneClosesTheSketcherOnce() {
        MSketchPane pane = open(0);
        Window dialog = SwingUtilities.getWindowAncestor(pane);
        // Cleared so that only the events of closing are compared.
        events.clear();
        find(pane, JButton.class).doClick();
        assertFalse(dialog.isDisplayable());
        assertTrue(view.getCanvas(0).isEnabled());
        assertFalse(sketch.isOpened(0));
        // A second close of the same index must add no events.
        sketch.close(0);
        assertEquals(Arrays.asList("windowClosing", null, "sketchInView0", "sketchInView", pane, null),
                events());
    }

    @Test
    public void sketchersStopStartAndCloseTogether() {
        JTextField first = find(open(0), JTextField.class);
        JTextField second = find(open(1), JTextField.class);
        // In the stub, stopping a sketcher makes its text field read-only.
        sketch.startStopSketchers(false);
        assertFalse(first.isEditable() || second.isEditable());
        sketch.startStopSketchers(true);
        assertTrue(first.isEditable() && second.isEditable());
        sketch.closeAllSketcher();
        assertFalse(sketch.isOpened(0) || sketch.isOpened(1));
    }
}
