/*
 * Groups four Book lists, one for each girl or boy and new or hot pairing in the field names. Each
 * list is stored and returned by reference and reads null until set.
 */
package d.lichao.bigmaibook.bookcity.bean;

import java.util.List;

/*
专区推荐
 */
public class SpecialMode {

    /**
     * The four lists are independent; setting one does not touch the other three.
     */
    private List<Book> girlnew;
    private List<Book> boynew;
    private List<Book> girlhot;
    private List<Book> boyhot;

    public List<Book> getGirlnew() {
        return girlnew;
    }

    public void setGirlnew(List<Book> girlnew) {
        this.girlnew = girlnew;
    }

    public List<Book> getBoynew() {
        return boynew;
    }

    public void setBoynew(List<Book> boynew) {
        this.boynew = boynew;
    }

    public List<Book> getGirlhot() {
        return girlhot;
    }

    public void setGirlhot(List<Book> girlhot) {
        this.girlhot = girlhot;
    }

    public List<Book> getBoyhot() {
        return boyhot;
    }

    public void setBoyhot(List<Book> boyhot) {
        this.boyhot = boyhot;
    }
}
