// Stand-in for Luban (top.zibin.luban), written for this app: only the members it calls.
package top.zibin.luban;

/** Whether the file at path should be compressed; when not, it is handed back as it is. */
public interface CompressionPredicate {
    boolean apply(String path);
}
