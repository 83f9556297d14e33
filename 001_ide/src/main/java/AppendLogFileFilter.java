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
        // Only names ending in ".log"; "catalog" does not pass.
        if (file.isDirectory() || file.getName().endsWith(".log")) {
            return true;
        } else {
            return false;
        }
    }
}
