package beldetia.struc;

/**
 * A molecule, its structure held as SMILES text.
 */
public class Molecule {
    /**
     * The document that holds this molecule, set by {@link MDocument}.
     */
    MDocument document = null;
    private String smiles = "";

    public MDocument getDocument() {
        return document;
    }

    public String getSmiles() {
        return smiles;
    }

    public void setSmiles(String smiles) {
        this.smiles = smiles;
    }
}
