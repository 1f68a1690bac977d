/*
 * Binds one canvas index to a sketcher, passing molecule reads, writes and the end of editing to
 * the matching MViewSketch calls.
 */
package beldetia.marvin.view.modules.sketchbridge;

import beldetia.marvin.common.swing.MoleculeProvider;
import beldetia.struc.Molecule;

/**
 * A simple implementation of the {@link MoleculeProvider} interface
 * needed for the view-sketch communication.
 */
class ViewSketchBridgeMoleculeProvider implements MoleculeProvider {
    private MViewSketch sketch;
    private int canvasIndex;


    public ViewSketchBridgeMoleculeProvider(MViewSketch sketch, int index) {
        this.sketch = sketch;
        this.canvasIndex = index;
    }


    /**
     * Returns the first primary molecule of a cloned canvas document, or null if there is none.
     */
    public Molecule getMolecule() {
        return this.sketch.readMolecule(this.canvasIndex);
    }


    public void setMolecule(Molecule molecule) {
        this.sketch.writeMolecule(this.canvasIndex, molecule);
    }


    /**
     * Closing re-enables the canvas and forgets its sketcher.
     */
    public void editingFinished() {
        this.sketch.close(this.canvasIndex);
    }
}
