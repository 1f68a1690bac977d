package beldetia.marvin.view.swing;

import beldetia.struc.MDocument;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Stand-in for the molecule viewer's panel: a row of canvases, each showing the SMILES
 * of its document's first primary molecule.
 */
public class ViewPanel extends JPanel {
    private JLabel[] canvases;
    private MDocument[] documents;
    private boolean[] animated;
    private Properties userSettings = new Properties();

    public ViewPanel(int canvasCount) {
        canvases = new JLabel[canvasCount];
        documents = new MDocument[canvasCount];
        animated = new boolean[canvasCount];
        for (int i = 0; i < canvasCount; i++) {
            canvases[i] = new JLabel(" ", JLabel.CENTER);
            canvases[i].setBorder(BorderFactory.createEtchedBorder());
            canvases[i].setPreferredSize(new Dimension(160, 120));
            add(canvases[i]);
        }
    }

    public Component getCanvas(int index) {
        return canvases[index];
    }

    public MDocument getDocument(int index) {
        return documents[index];
    }

    public void setDocument(MDocument doc, int index) {
        documents[index] = doc;
        canvases[index].setText(doc.getPrimaryMolecules()[0].getSmiles());
    }

    public boolean isAnimated(int index) {
        return animated[index];
    }

    /**
     * Starts animating canvas n for a value n &gt;= 0, stops canvas -n-1 for a negative n.
     * @param value the number n as text
     */
    public void animate(String value) {
        int n = Integer.parseInt(value);
        if (n >= 0) {
            animated[n] = true;
        } else {
            animated[-n - 1] = false;
        }
    }

    public Properties getUserSettings() {
        return userSettings;
    }

    public void firePropertyChangeEvent(String name, Object oldValue, Object newValue) {
        firePropertyChange(name, oldValue, newValue);
    }
}
