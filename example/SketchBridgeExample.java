/*
 * Builds a Swing viewer with one canvas per command-line SMILES string, wrapping each string in a
 * Molecule inside an MDocument, and makes a click on a canvas open the sketcher for that canvas
 * index through MViewSketch. Viewer property changes named windowOpened or windowClosing are
 * printed. The frame's lifecycle drives the sketchers: closing it closes them all, iconifying
 * stops them and restoring starts them again.
 */
import beldetia.marvin.view.modules.sketchbridge.MViewSketch;
import beldetia.marvin.view.swing.ViewPanel;
import beldetia.struc.MDocument;
import beldetia.struc.Molecule;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts the module: a viewer with one canvas for each SMILES argument; a click on a
 * canvas opens its sketcher.
 */
public class SketchBridgeExample {
    public static void main(String[] args) {
        // Swing components belong on the event dispatch thread, so the whole setup is queued
        // there.
        SwingUtilities.invokeLater(() -> {
            // With no arguments the viewer has no canvases and the loop below does nothing.
            ViewPanel view = new ViewPanel(args.length);
            MViewSketch sketch = new MViewSketch(view);
            for (int i = 0; i < args.length; i++) {
                Molecule mol = new Molecule();
                mol.setSmiles(args[i]);
                view.setDocument(new MDocument(mol), i);
                // The anonymous listener can capture only an effectively final local, so the loop
                // counter is copied.
                final int index = i;
                view.getCanvas(i).addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        sketch.show(index);
                    }
                });
            }
            // Going by the tests, opening sketcher 0 prints "windowOpened sketchInView0".
            view.addPropertyChangeListener(e -> {
                if (e.getPropertyName().equals("windowOpened")
                        || e.getPropertyName().equals("windowClosing")) {
                    System.out.println(e.getPropertyName() + " " + e.getNewValue());
                }
            });
            JFrame frame = new JFrame("Viewer");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    // windowClosing runs before EXIT_ON_CLOSE ends the program, so open sketchers
                    // are closed first.
                    sketch.closeAllSketcher();
                }

                @Override
                public void windowIconified(WindowEvent e) {
                    sketch.startStopSketchers(false);
                }

                @Override
                public void windowDeiconified(WindowEvent e) {
                    sketch.startStopSketchers(true);
                }
            });
            frame.add(view);
            frame.pack();
            frame.setVisible(true);
        });
    }
}
