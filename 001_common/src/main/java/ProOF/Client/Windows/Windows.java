/*
 * Builds and holds the program's single main window, a frame with five tabs for versions, batches,
 * local host, results and settings, plus four file choosers shared with those tabs. build creates
 * the instance and stores it in a static field so the static accessors can read the Settings tab's
 * checkboxes and the log chooser from anywhere. Those accessors return false or null until build
 * has run. Construction sets up the frame, then the choosers, then the tabs that receive them, and
 * finally applies a look-and-feel so it reaches every component already created.
 */
package ProOF.Client.Windows;

import ProOF.Client.Swing.sFrame;
import ProOF.Client.Swing.sOptionFrame;
import ProOF.Client.Swing.sTabbedPane;
import ProOF.Client.Windows.Batches.wBatch;
import ProOF.Client.Windows.LocalHost.wLocalHost;
import ProOF.Client.Windows.ServerHost.wServerHost;
import ProOF.Client.Windows.Versions.wVersion;
import ProOF.Manager.Inputs.InputManager;
import ProOF.Manager.LocalJobs.LocalJobManager;
import ProOF.Manager.ServerJobs.ServerJobManager;

import client1.CodeManager2;
import client1.ModelManager;

import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.filechooser.FileNameExtensionFilter;

public final class Windows 
{
    private final sFrame frame;  
    
    private final sTabbedPane tabbedPane;
    
    private final wVersion version;        
    private final wBatch batch;
    private final wLocalHost localHost;
    /**
     * Declared but only ever holds null; no server-host tab is created or added.
     */
    private final wServerHost serverHost = null;
    private final wResults results;
    private final wSettings settings;
        
    private final JFileChooser fileChooser;
    private final JFileChooser batchChooser;
    private final JFileChooser logChooser;
    private final JFileChooser versionChooser;
    
    /**
     * Replaced on every call to build, so the accessors below always read the most recently built
     * window.
     */
    private static Windows obj = null;
    
    public static Windows build(InputManager input, LocalJobManager local, ServerJobManager server, CodeManager2 code, ModelManager model, File work_space) throws Exception
    {
        obj = new Windows(input, local, server, code, model, work_space);
        return obj;
    }
    
    /**
     * This and the following three accessors return the matching Settings checkbox state, or false
     * before build has been called.
     */
    public static boolean is_fast()
    {
        if (obj != null)
            return obj.settings.is_fast();
        return false;
    }
    
    public static boolean compiler_print()
    {
        if (obj != null)
            return obj.settings.is_compiler_print();
        return false;
    }
    
    public static boolean is_log()
    {
        if (obj != null)
            return obj.settings.is_log();
        return false;
    }
    
    public static boolean is_debug()
    {
        if (obj != null)
            return obj.settings.is_debug();
        return false;
    }
    
    /**
     * Gives other code the chooser for log files, or null before build has been called.
     */
    public static JFileChooser choser_log()
    {
        if (obj != null)
            return obj.logChooser;
        return null;
    }
    
    /**
     * Indices follow the order the tabs are added in the constructor: 0 Versions, 1 Batches, 2
     * LocalHost, 3 Results, 4 Settings.
     */
    public void show(int index) { tabbedPane.setSelectedIndex(index); }   
    
    private Windows(InputManager input, LocalJobManager local, ServerJobManager server, CodeManager2 code, ModelManager model, File work_space) throws Exception
    {
        // DEFININDO A TELA.
        frame = new sFrame();
        frame.setLayout(wDefines.obj().layout_null);
        frame.setTitle(wDefines.obj().VERSION);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            
        // DEFININDO OS CAMPOS DA TELA. 
        fileChooser = new JFileChooser();
        // The general chooser starts in the process's working directory and accepts several files
        // or folders at once.
        fileChooser.setCurrentDirectory(new File("./"));                        // definindo o caminho que o usuario vai encontrar os arquivos
        fileChooser.setFileSelectionMode(javax.swing.JFileChooser.FILES_AND_DIRECTORIES);    // selecao de arquivos e diretórios
        fileChooser.setMultiSelectionEnabled(true);                             // false por padrão
        
        batchChooser = new JFileChooser();
        // The batch chooser starts in the given workspace and shows only files ending in bat or
        // bin.
        batchChooser.setCurrentDirectory(work_space);                            // definindo o caminho que o usuario vai encontrar os arquivos
        batchChooser.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);         // selecao de arquivos
        batchChooser.setFileFilter(new FileNameExtensionFilter("File extencion '.bat' ou '.bin'", "bat", "bin"));
        batchChooser.setMultiSelectionEnabled(true);                            // false por padrão
        
        logChooser = new JFileChooser();
        logChooser.setCurrentDirectory(new File("./"));                         // definindo o caminho que o usuario vai encontrar os arquivos
        logChooser.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);           // selecao de arquivos
        logChooser.setFileFilter(new FileNameExtensionFilter("File extencion '.log'", "log"));
        logChooser.setMultiSelectionEnabled(true);                              // false por padrão
        
        versionChooser = new JFileChooser();
        versionChooser.setCurrentDirectory(new File("./"));                        // definindo o caminho que o usuario vai encontrar os arquivos
        // The version chooser picks a single folder.
        versionChooser.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY); // selecao de diretório
        versionChooser.setMultiSelectionEnabled(false);                         // false por padrão
        
        // DEFININDO A ABA.
        tabbedPane = new sTabbedPane();
        frame.add(tabbedPane);
        
        // The choosers must exist before this point because the Versions and Batches tabs receive
        // them; the Batches tab also receives this window itself.
        version = new wVersion(wDefines.obj().layout_center, versionChooser, code, model);
        tabbedPane.add("Versions", version);
        batch = new wBatch(this, wDefines.obj().layout_center, fileChooser, batchChooser, input, local, server, model);
        tabbedPane.add("Batches", batch);
        localHost = new wLocalHost(wDefines.obj().layout_center, local);
        tabbedPane.add("LocalHost", localHost);
        results = new wResults(wDefines.obj().layout_center);
        tabbedPane.add("Results", results);
        settings = new wSettings(wDefines.obj().layout_center);
        tabbedPane.add("Settings", settings);
              
        // Quantidade de opcoes de apresentacao.
        UIManager.LookAndFeelInfo[] LookAndFeelds = UIManager.getInstalledLookAndFeels();
        // Applied last so updateComponentTreeUI restyles every tab already added to the frame; it
        // takes the second entry of the installed look-and-feel list.
        setLookAndFeel(LookAndFeelds[1].getClassName());
    }
    
    public void automatic(File auto) throws java.io.FileNotFoundException, Exception
    {
        // Delegates entirely to the Versions tab, passing the given file through.
        version.automatic(auto);
    }
    
    public void Config(int w, int h) { frame.Config(w, h); }
    public void setVisible(boolean b){ frame.setVisible(b); }  
    
    public void setLookAndFeel(String lookAndFeelds)
    {
        try {
            UIManager.setLookAndFeel(lookAndFeelds);
            // The choosers are not part of the frame's component tree, so each one is restyled
            // separately after the frame.
            SwingUtilities.updateComponentTreeUI(frame);
            fileChooser.updateUI();
            batchChooser.updateUI();
            logChooser.updateUI();
            versionChooser.updateUI();
        } catch (ClassNotFoundException ex) {
            sOptionFrame.showMessageDialog("Error", "ClassNotFoundException", ex);
        } catch (InstantiationException ex) {
            sOptionFrame.showMessageDialog("Error", "InstantiationException", ex);
        } catch (IllegalAccessException ex) {
            sOptionFrame.showMessageDialog("Error", "IllegalAccessException", ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            sOptionFrame.showMessageDialog("Error", "UnsupportedLookAndFeelException", ex);
        }
    }
}
