package beldetia.marvin.common.swing;

import beldetia.struc.Molecule;

/**
 * Hands a molecule to a sketcher and takes its edits back.
 */
public interface MoleculeProvider {
    Molecule getMolecule();

    void setMolecule(Molecule molecule);

    void editingFinished();
}
