/*
 * Lists the version folders added, each with its models joined by commas, and passes the selected
 * row's index to CodeManager2.use. That index picks the matching folder because rows are appended
 * in the same order as code.versions. automatic registers the folder with CodeManager2 before
 * adding the row, so a folder with no jar throws and leaves both the table and the version list
 * unchanged.
 */
package ProOF.Client.Windows.Versions;

import ProOF.Client.Swing.sOptionFrame;
import ProOF.Client.Swing.sTable;
import ProOF.Client.Windows.wDefines;

import client1.CodeManager2;
import client1.ModelManager;

import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Versions tab: the version folders with their models; the selected one is in use.
 */
public class wVersion extends sTable
{
    private final JFileChooser chooser;
    private final CodeManager2 code;
    private final ModelManager models;
    
    public wVersion(LayoutManager layout, JFileChooser chooser, CodeManager2 code, ModelManager models) throws Exception
    {
        super("Versions", new String[]{"Add a version folder"}, wDefines.obj().srcs.add);
        setLayout(layout);
        this.chooser = chooser;
        this.code = code;
        this.models = models;
        table.getSelectionModel().addListSelectionListener(e -> {
            // A cleared selection gives -1 and is ignored, so the version in use stays as it was.
            if(table.getSelectedRow() >= 0) code.use(table.getSelectedRow());
        });
    }
    
    @Override
    public Object[][] TableInitial() { return new Object[0][2]; }
    @Override
    public String[] NameCol() { return new String[]{"Version", "Models"}; }
    @Override
    public Class[] TypeCol() { return new Class[]{String.class, String.class}; }
    @Override
    public Object[] Casting(String... values) { return values; }

    @Override
    public void BtmClick(ActionEvent e, int index) throws Exception
    {
        if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) automatic(chooser.getSelectedFile());
    }

    @Override
    public void CatchThrowable(Throwable ex)
    {
        sOptionFrame.showMessageDialog("Versions", ex.getMessage(), ex);
    }
    
    /** Adds the version folder with its models and puts it in use. */
    public void automatic(File dir) throws Exception
    {
        code.add(dir);
        model.addRow(Casting(dir.getPath(), String.join(", ", models.models(dir))));
        // Selecting the new last row fires the listener, which makes that index current, matching
        // what code.add already set.
        table.setRowSelectionInterval(model.getRowCount()-1, model.getRowCount()-1);
    }
}
