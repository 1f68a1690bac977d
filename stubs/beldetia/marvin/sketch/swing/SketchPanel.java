package beldetia.marvin.sketch.swing;

import beldetia.marvin.common.swing.MoleculeProvider;
import beldetia.struc.Molecule;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Stand-in for the sketcher's editing panel: a SMILES field, where Enter hands the edited
 * molecule to the provider, and a Done button that finishes editing.
 */
public class SketchPanel extends JPanel {
    private JTextField field = new JTextField(20);
    private MoleculeProvider provider;
    private Molecule molecule;

    public SketchPanel() {
        JButton done = new JButton("Done");
        field.addActionListener(e -> {
            molecule.setSmiles(field.getText());
            provider.setMolecule(molecule);
        });
        done.addActionListener(e -> provider.editingFinished());
        add(field);
        add(done);
    }

    public void setMoleculeProvider(MoleculeProvider provider) {
        this.provider = provider;
        molecule = provider.getMolecule();
        field.setText(molecule.getSmiles());
    }

    public void startstop(boolean start) {
        field.setEditable(start);
    }
}
