/*
 * Holds a table of runs, each a model and an input path. The table is filled by picking a model
 * and adding input files, or by opening batch files, and save writes it back one line a row. The
 * model picked in case 0 is kept in picked and stamped on every input added in case 1. run turns
 * every row into a job of the version in use, read from the CodeManager2 behind ModelManager, so
 * the row selected in Versions decides what runs.
 */
package ProOF.Client.Windows.Batches;

import ProOF.Client.Swing.sOptionFrame;
import ProOF.Client.Swing.sTable;
import ProOF.Client.Windows.Windows;
import ProOF.Client.Windows.wDefines;
import ProOF.Manager.Inputs.InputManager;
import ProOF.Manager.LocalJobs.LocalJobManager;
import ProOF.Manager.ServerJobs.ServerJobManager;

import client1.ModelManager;
import common.ManipFile;

import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Batches tab: the runs of a batch, one model and one input each, run as local jobs. A batch
 * file holds one run a line: the model, then its input after a space.
 */
public class wBatch extends sTable
{
    private final Windows window;
    /**
     * Chooser for input files or folders; its selection is read as many files.
     */
    private final JFileChooser files;
    /**
     * Chooser for batch files, read as many on open and as one on save.
     */
    private final JFileChooser batches;
    private final InputManager input;
    private final LocalJobManager local;
    private final ModelManager models;
    
    /** The model of the inputs added next. */
    private String picked = null;
    
    public wBatch(Windows window, LayoutManager layout, JFileChooser files, JFileChooser batches, InputManager input, LocalJobManager local, ServerJobManager server, ModelManager models) throws Exception
    {
        // The button titles and icons are listed in the order of the indices BtmClick switches on,
        // 0 for picking a model through 4 for running.
        super("Batch", new String[]{"Pick a model", "Add inputs", "Open batches", "Save the batch", "Run the batch"}, 
                wDefines.obj().srcs.model, wDefines.obj().srcs.add, wDefines.obj().srcs.open, wDefines.obj().srcs.save, wDefines.obj().srcs.run);
        setLayout(layout);
        this.window = window;
        this.files = files;
        this.batches = batches;
        this.input = input;
        this.local = local;
        this.models = models;
    }
    
    @Override
    public Object[][] TableInitial() { return new Object[0][2]; }
    @Override
    public String[] NameCol() { return new String[]{"Model", "Input"}; }
    @Override
    public Class[] TypeCol() { return new Class[]{String.class, String.class}; }
    /**
     * A line with only a model, such as Misture, becomes {Misture, ""}, and LocalJobManager runs a
     * job whose input is empty with no input argument.
     */
    @Override
    public Object[] Casting(String... values) { return new Object[]{values[0], values.length > 1 ? values[1] : ""}; }

    @Override
    public void BtmClick(ActionEvent e, int index) throws Exception
    {
        switch(index)
        {
            case 0:
                // version() is evaluated before the dialog opens, so with no version in use it
                // throws and no dialog shows; the choices are the lines the version's runner
                // prints. Cancelling gives null and leaves picked as it was.
                Object m = JOptionPane.showInputDialog(this, "Model", "Models of " + version(), JOptionPane.QUESTION_MESSAGE, 
                        null, models.models(version()).toArray(), null);
                if(m != null) {
                    picked = (String) m;
                    setLabel("Batch - " + picked);
                }
                break;
            case 1:
                if(picked == null) throw new Exception("pick a model first");
                // Each chosen file or folder is expanded to the files beneath it; InputManager
                // records each once and returns its absolute path, which the row stores.
                if(files.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
                    for(File f : files.getSelectedFiles())
                        for(File in : ManipFile.listFiles(f)) model.addRow(Casting(picked, input.add(in).getPath()));
                break;
            case 2:
                if(batches.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
                    for(File f : batches.getSelectedFiles()) open(f);
                break;
            case 3:
                if(batches.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) save(batches.getSelectedFile());
                break;
            case 4:
                run();
                break;
        }
    }

    @Override
    public void CatchThrowable(Throwable ex)
    {
        sOptionFrame.showMessageDialog("Batches", ex.getMessage(), ex);
    }
    
    private File version() throws Exception
    {
        if(models.code.current() == null) throw new Exception("no version: add one in Versions");
        return models.code.current();
    }
    
    public void open(File file) throws Exception
    {
        // Rows are appended, not replaced. Each non-blank line is trimmed and split at its first
        // space only, so an input path keeps its own spaces: 'AmpolaMinlp /in/a b.dat' gives model
        // AmpolaMinlp and input '/in/a b.dat'.
        for(String line : Files.readAllLines(file.toPath()))
            if(!line.isBlank()) model.addRow(Casting(line.trim().split(" ", 2)));
    }
    
    /** A name without .bat or .bin gets .bat, so the batch chooser offers it again. */
    public void save(File file) throws Exception
    {
        // The whole name must end in .bat or .bin, so 'saved' becomes 'saved.bat' while 'x.bin'
        // stays as it is.
        if(!file.getName().matches(".*\\.(bat|bin)")) file = new File(file.getPath() + ".bat");
        PrintStream out = new PrintStream(file);
        // trim drops the trailing space left by an empty input, so a row {Misture, ""} is written
        // as Misture and reads back the same.
        for(Object row[] : Table()) out.println((row[0] + " " + row[1]).trim());
        out.close();
    }
    
    /** Each run becomes a local job of the version in use; then LocalHost comes up. */
    public void run() throws Exception
    {
        // The version is checked before the row count, so with neither in place the version
        // message is the one thrown.
        File version = version();
        if(model.getRowCount() == 0) throw new Exception("no run: add inputs or open a batch");
        for(Object row[] : Table()) local.add(version, (String) row[0], (String) row[1]);
        // Index 2 is the LocalHost tab, where the new jobs appear.
        window.show(2);
    }
}
