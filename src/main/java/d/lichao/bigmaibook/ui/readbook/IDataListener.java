/*
 * Single-result callback: attach delivers the loaded data, failure gives a message instead.
 */
package d.lichao.bigmaibook.ui.readbook;

public interface IDataListener<T> {

    void attach(T data);
    void failure(String message);
}
