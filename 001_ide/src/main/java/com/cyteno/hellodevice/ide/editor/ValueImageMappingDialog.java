/*
 * Modal editor for one value-image pair, opened on behalf of a property editor's cell editor.
 * show() copies the mapping's value and file name into the two fields and runs an option pane with
 * Ok and Cancel. On Ok it writes the fields back into the same mapping object and reports editing
 * stopped; any other outcome reports a cancel. Pressing on the path field opens the owner's file
 * chooser and records the pick, while Clear puts the "NONE" marker back into the field.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog that edits the value and the image of a single value-image mapping.
 */
public class ValueImageMappingDialog extends JDialog implements MouseListener, ActionListener {
    /**
     * Full path of the file picked in the chooser, or "NONE" when no pick is pending; only a
     * pending pick replaces the image on Ok.
     */
    String selectedImagePath = "NONE";
    com.cyteno.hellodevice.ide.beans.ImageValue mapping;
    Object[] buttonLabels = {"Ok", "Cancel"};
    JPanel contentPanel;
    /**
     * Guards show() against re-entry while the option pane is open; the field refresh above the
     * guard still runs on a repeated call.
     */
    boolean showing = false;
    PropertyEditor owner;
    CellEditor editor;
    JFileChooser fileChooser;

    JButton clearButton;
    JTextField pathField;
    NumberField valueField;

    /**
     * The content panel is built once here and reused by every show(), so a field's text carries
     * over until show() reloads it from the mapping.
     */
    public ValueImageMappingDialog(PropertyEditor o, CellEditor e) {
        super(o, "Value-Image Mapping", true);
        owner = o;
        editor = e;
        fileChooser = owner.getFileChooser();

        mapping = new com.cyteno.hellodevice.ide.beans.ImageValue();
        valueField = new NumberField(0, 5);
        valueField.setFont(new Font("Courier", Font.PLAIN, 12));
        valueField.setHorizontalAlignment(JTextField.RIGHT);
        pathField = new JTextField("NONE");
        pathField.setFont(new Font("Helvetica", Font.PLAIN, 12));
        pathField.setHorizontalAlignment(JTextField.RIGHT);
        clearButton = new JButton("Clear");
        clearButton.setFont(new Font("Helvetica", Font.BOLD, 10));

        JPanel imagePanel = new JPanel();
        imagePanel.setLayout(new GridLayout(1, 2));
        imagePanel.add(pathField);
        imagePanel.add(clearButton);

        contentPanel = new JPanel();
        contentPanel.setLayout(new GridLayout(2, 2, 15, 8));
        contentPanel.add(new JLabel("Value", JLabel.CENTER));
        contentPanel.add(valueField);
        contentPanel.add(new JLabel("Image", JLabel.CENTER));
        contentPanel.add(imagePanel);

        valueField.addActionListener(this);
        clearButton.addActionListener(this);
        pathField.addMouseListener(this);

        pack();
    }

    public void setMapping(com.cyteno.hellodevice.ide.beans.ImageValue m) {
        mapping = m;
    }

    public com.cyteno.hellodevice.ide.beans.ImageValue getMapping() {
        return mapping;
    }

    /**
     * Blocks until the option pane closes. Result 0 is Ok, 1 is Cancel and -1 is closing the pane;
     * the last two both fire a cancel and leave the mapping untouched.
     */
    public void show() {
        valueField.setText(Integer.toString(mapping.getValue()));
        pathField.setText(mapping.getFileName());

        if (showing)
            return;

        showing = true;
        int result = JOptionPane.showOptionDialog(owner, contentPanel, "Image Mapping Chooser",
                                  JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE,
                                  null, buttonLabels, buttonLabels[0]);
        if (result == 0) {
            // "NONE" in the field, whether put there by Clear or already showing, resets the image
            // to an empty holder; any other text keeps the current image unless the chooser picked
            // a new file.
            if (pathField.getText().equals("NONE")) {
                mapping.setImage(new com.cyteno.hellodevice.ide.beans.ImageHolder());
            } else {
                if (!selectedImagePath.equals("NONE")) {
                    mapping.setImage(new com.cyteno.hellodevice.ide.beans.ImageHolder(selectedImagePath));
                    selectedImagePath = "NONE";
                }
            }

            // The value is written back on every Ok, whether or not the image changed.
            mapping.setValue(valueField.getValue());
            editor.fireEditingStopped();
        } else if (result == 1)
            editor.fireEditingCanceled();
        else if (result == -1)
            editor.fireEditingCanceled();

        // Reset on every outcome so the next show() opens the dialog again, with no pick pending.
        showing = false;
        selectedImagePath = "NONE";
    }

    public void mouseReleased(MouseEvent e) {
    }

    /**
     * A press, not a click, opens the chooser. The pending path is cleared first, so cancelling
     * the chooser drops any earlier pick while the field keeps its earlier text.
     */
    public void mousePressed(MouseEvent e) {
        selectedImagePath = "NONE";
        int returnVal = fileChooser.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            try {
                File imageFile = fileChooser.getSelectedFile();
                String fileName = imageFile.getName();
                pathField.setText(fileName);
                // The field shows only the bare file name; the full path is kept for building the
                // image holder on Ok.
                selectedImagePath = imageFile.getPath();
            } catch (Exception ex) {
            }
        }
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    /**
     * Enter in the value field also arrives here, since this dialog listens to it too, and does
     * nothing.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == clearButton) {
            pathField.setText("NONE");
        }
    }
}
