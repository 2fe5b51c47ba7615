/*
 * Callbacks for a whole-book download: per-chapter progress, completion and failure.
 */
package d.lichao.bigmaibook.ui.readbook;

public interface IDataDownloadListener {


 void  progress(int current, int total);

 void downloadComplete();

 void failure(String message);
}
