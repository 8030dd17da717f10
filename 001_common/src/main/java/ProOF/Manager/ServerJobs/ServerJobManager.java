package ProOF.Manager.ServerJobs;

/**
 * The jobs sent to a server; this version has no server, so it holds nothing.
 */
public class ServerJobManager 
{
}
