package beldetia.marvin.beans;

import beldetia.marvin.sketch.swing.SketchPanel;

import java.awt.Component;
import java.util.Properties;

import javax.swing.JPanel;

/**
 * Stand-in for the sketcher bean: a panel holding one {@link SketchPanel}.
 */
public class MSketchPane extends JPanel {
    private SketchPanel molPanel = new SketchPanel();

    public MSketchPane(Properties settings, boolean embedded, Component parent) {
        add(molPanel);
    }

    public SketchPanel getMolPanel() {
        return molPanel;
    }

    public void exit() {
        molPanel.startstop(false);
    }
}
