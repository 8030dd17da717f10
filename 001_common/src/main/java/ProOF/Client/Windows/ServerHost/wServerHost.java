package ProOF.Client.Windows.ServerHost;

/**
 * The server tab; this version builds none, so Windows only holds a null of this type.
 */
public class wServerHost 
{
}
