/*
 * A lazily created single holder of shared interface constants: the program's title text,
 * FlowLayout instances used by the panels, the grey background colour, numeric limits, and a Srcs
 * object built once with it.
 */
package ProOF.Client.Windows;

import java.awt.Color;
import java.awt.FlowLayout;
import java.io.File;

public class wDefines 
{
    private static wDefines global = null;
    
    public static wDefines obj() throws Exception
    {
        // The first call creates the instance, including its Srcs object; later calls return that
        // same object.
        if(global == null) 
        {
            global = new wDefines();
        }
        return global;
    }
    
    public final String VERSION = "ProOF - Version 2.1";
    
    
    public final FlowLayout layout_center = new FlowLayout(FlowLayout.CENTER);
    public final FlowLayout layout_left = new FlowLayout(FlowLayout.LEFT);
    
    public final FlowLayout layout_null = new FlowLayout(FlowLayout.CENTER, 0, 0);

    public final Color default_color = new Color(192, 192, 192);
    
    public final int MAX_THREADS_LOCAIS = 16;
    public final int CAPACITY = 100000;  // tamanho máximo
    
    
    public final int MAX_ERROS_THREADS = 1000;
    
    public final Srcs srcs;
    
    private wDefines() throws Exception{
        srcs = new Srcs();
    }
    
    /**
     * Returns true only when the folder did not exist and mkdirs created it; an existing path,
     * even a file, gives false.
     */
    public boolean mkdirs(String dir)
    {
        File file = new File(dir);
        if(!file.exists()) return file.mkdirs();
        return false;
    }
   
}
