/*
 * Carries three separate lists of Book for one recommendation section. Each setter stores the
 * given list reference as is and each getter returns it, with no copying, so a list never set
 * reads as null.
 */
package d.lichao.bigmaibook.bookcity.bean;

import java.util.List;

/*
        精选推荐
* */
public class ChannelAll {

    /**
     * The three lists are independent; setting one leaves the other two untouched.
     */
    private List<Book> ersihotred;
    private List<Book> haoping;
    private List<Book> renqi;

    public List<Book> getErsihotred() {
        return ersihotred;
    }

    public void setErsihotred(List<Book> ersihotred) {
        this.ersihotred = ersihotred;
    }

    public List<Book> getHaoping() {
        return haoping;
    }

    public void setHaoping(List<Book> haoping) {
        this.haoping = haoping;
    }

    public List<Book> getRenqi() {
        return renqi;
    }

    public void setRenqi(List<Book> renqi) {
        this.renqi = renqi;
    }
}
