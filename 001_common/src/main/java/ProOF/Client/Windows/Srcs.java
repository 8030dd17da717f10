/*
 * Loads the five button icons from /icons/<name>.png on the classpath when built. A resource that
 * isn't found throws an exception naming the file, rather than yielding an icon with no image.
 */
package ProOF.Client.Windows;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The icons of the tabs' buttons, from the resources of 001_common.
 */
public class Srcs 
{
    public final ImageIcon add;
    public final ImageIcon model;
    public final ImageIcon open;
    public final ImageIcon save;
    public final ImageIcon run;
    
    public Srcs() throws Exception
    {
        add = icon("add");
        model = icon("model");
        open = icon("open");
        save = icon("save");
        run = icon("run");
    }
    
    private static ImageIcon icon(String name) throws Exception
    {
        URL url = Srcs.class.getResource("/icons/" + name + ".png");
        if(url == null) throw new Exception("missing icon '" + name + ".png'");
        return new ImageIcon(url);
    }
}
