/*
 * Creates ./workspace and builds the main window from fresh input, local-job and server-job
 * managers. One CodeManager2 is shared by the window and the ModelManager. The window is sized to
 * 900 by 600 and gets the first argument, if any, through window.automatic before it is shown. Any
 * throwable on the way is written to ./client.log and ends the process with status 1.
 */
package ProOF.Client;

import ProOF.Client.Windows.Windows;
import ProOF.Manager.Inputs.InputManager;
import ProOF.Manager.LocalJobs.LocalJobManager;
import ProOF.Manager.ServerJobs.ServerJobManager;

import client1.CodeManager2;
import client1.ModelManager;
import common.Erros;
import common.ManipFile;

import java.io.File;

/**
 * Starts the client; a first argument is a version folder to add at start.
 */
public class Client 
{
    public static void main(String[] args) throws Exception
    {
        try {
            File work_space = ManipFile.mkdirs(new File("./workspace"));
            CodeManager2 code = new CodeManager2();
            Windows window = Windows.build(new InputManager(), new LocalJobManager(work_space), new ServerJobManager(), 
                    code, new ModelManager(code), work_space);
            window.Config(900, 600);
            if(args.length > 0) window.automatic(new File(args[0]));
            window.setVisible(true);
        } catch (Throwable ex) {
            Erros.fatal("./client.log", ex);
            System.exit(1);
        }
    }
}
