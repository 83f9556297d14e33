import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
* クラス概要
* *.logだけを選択できるようにするFileFilter
*/
final class AppendLogFileFilter extends FileFilter {
    public String getDescription() {
        return "Log files (*.log)";
    }
    public boolean accept(File file) {
        // The test has no dot, so any name ending in "log", such as "catalog", also passes.
        if (file.isDirectory() || file.getName().endsWith(".log")) {
            return true;
        } else {
            return false;
        }
    }
}
