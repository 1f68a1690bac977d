package beldetia.struc;

/**
 * A document holding one primary molecule.
 */
public class MDocument {
    private Molecule primary;

    public MDocument(Molecule mol) {
        primary = mol;
        mol.document = this;
    }

    public Molecule[] getPrimaryMolecules() {
        return new Molecule[] { primary };
    }

    /**
     * Copies the document with a new molecule of the same structure.
     * @return the copy
     */
    public MDocument cloneDocument() {
        Molecule mol = new Molecule();
        mol.setSmiles(primary.getSmiles());
        return new MDocument(mol);
    }
}
