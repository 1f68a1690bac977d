package beldetia.marvin.view.modules.sketchbridge;

import beldetia.marvin.beans.MSketchPane;
import beldetia.marvin.view.swing.ViewPanel;
import beldetia.struc.MDocument;
import beldetia.struc.Molecule;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * This class manages the sketcher connections.
 *
 */
public class MViewSketch {
    /**
     * Reference to the view panel.
     */
    private ViewPanel viewPanel = null;
    /**
     * Contains which canvas opened in which sketcher.
     */
    private HashMap<Integer,MSketchPane> panes = null;

    public MViewSketch(ViewPanel view) {
        viewPanel = view;
        panes = new HashMap<Integer,MSketchPane>();
    }

    /**
     * Closes the sketcher of index.
     * @param index index of the canvas
     */
    public synchronized void close(final int index) {
        // A null entry means no sketcher is open, so a repeated call, such as from editingFinished
        // and then windowClosing, returns here without effect.
        MSketchPane pane = panes.get(Integer.valueOf(index));
        if (pane == null) { return; }
        pane.setVisible(false);
        pane.exit();
        // The dialog built in show() holds the pane, so disposing it releases that window after
        // the pane has exited.
        Window w = SwingUtilities.getWindowAncestor(pane.getMolPanel());
        if (w != null) {
            w.dispose();
        }
        panes.remove(Integer.valueOf(index));
        // This reverses the disable done in show(), so the canvas becomes editable again only once
        // its sketcher is gone.
        viewPanel.getCanvas(index).setEnabled(true);
        // Listeners get the canvas name, e.g. "sketchInView3" for index 3, and then the closed
        // pane as the old value.
        viewPanel.firePropertyChangeEvent("windowClosing",
                                          null,
                                          "sketchInView" + index);
        viewPanel.firePropertyChangeEvent("sketchInView",
                                          pane,
                                          null);
    }

    /**
     * Closes all sketchers of this view.
     */
    public synchronized void closeAllSketcher() {
        // close() removes entries, so iterate over a copy of the keys
        for (Integer index : new ArrayList<Integer>(panes.keySet())) {
            close(index);
        }
    }

    /**
     * Tests whether the sketcher of index is opened or not.
     * @param index index of the canvas
     * @return true if a sketcher is opened for the canvas
     */
    public synchronized boolean isOpened(int index) {
        return panes.get(Integer.valueOf(index)) != null;
    }

    /**
     * Starts or stops the sketchers.
     * @param start true to start, false to stop
     */
    public synchronized void startStopSketchers(boolean start) {
        for (Integer index : panes.keySet()) {
            MSketchPane pane = panes.get(index);
            pane.getMolPanel().startstop(start);
        }
    }    
    
    /**
     * Shows the sketcher of index.
     * @param index index of the canvas
     */
    public synchronized void show(final int index) {
        // There is at most one sketcher per canvas: an open one is brought forward instead of
        // creating another.
        if (panes.get(Integer.valueOf(index)) != null) {
            panes.get(Integer.valueOf(index)).setVisible(true);
            panes.get(Integer.valueOf(index)).requestFocus();
            return;
        }
        if (viewPanel.isAnimated(index)) {
            viewPanel.animate(String.valueOf(-index-1));
        }
        // The canvas stays disabled while the sketcher edits it, and close() enables it again.
        viewPanel.getCanvas(index).setEnabled(false);
        MSketchPane pane = new MSketchPane(viewPanel.getUserSettings(), true, viewPanel);
        JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(viewPanel));
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // close() is synchronized, and a call that finds the pane already removed does
                // nothing.
                close(index);
            }           
        });        
        dialog.setTitle("MarvinSketch");
        dialog.add(pane);
        dialog.pack();
        pane.getMolPanel().setMoleculeProvider(
            new ViewSketchBridgeMoleculeProvider(this, index));
        // The sketcher is bound to this canvas through the provider before it is shown.
        dialog.setVisible(true);
        // Entries are keyed by canvas index; isOpened, close and startStopSketchers all look up
        // through this map.
        panes.put(Integer.valueOf(index), pane);
        viewPanel.firePropertyChangeEvent("windowOpened",
                                          null,
                                          "sketchInView" + Integer.toString(index));
        viewPanel.firePropertyChangeEvent("sketchInView",
                                         null,
                                         pane);
    }

    /**
     * Reads a molecule from the given <code>index</code>.
     * @param index index of the canvas which content we read
     * @return the first primary molecule of a copy of the canvas document,
     *         or null if there is none
     */
    Molecule readMolecule(int index) {
        MDocument md = viewPanel.getDocument(index);
        if (md != null) {
            // The sketcher works on a copy, so its edits reach the view only through
            // writeMolecule.
            md = md.cloneDocument();
        } else {
            // With no document, an empty molecule is read instead.
            md = new MDocument(new Molecule());
        }
        Molecule[] mol = md.getPrimaryMolecules();
        if (mol != null && mol.length > 0) {
            return mol[0];
        }
        return null;
    }

    /**
     * Sets the document of the given canvas from the molecule.
     * @param index index of the canvas
     * @param mol the molecule, ignored if null
     */
    void writeMolecule(int index, Molecule mol) {
        if (mol != null) {
            // The molecule's own document is reused when it has one; otherwise the molecule is
            // wrapped in a new one.
            MDocument doc = mol.getDocument() != null ?
                    mol.getDocument() : new MDocument(mol);
            viewPanel.setDocument(doc, index);
        }
    }
}
