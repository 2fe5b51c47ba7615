/*
 * Chapter model with an id, a name and a price. setPrice is the only setter, so price can change
 * after loading while the id and name cannot.
 */
package d.lichao.bigmaibook.bookcity.bean;

/**
 * chapterList 接口的一个章节。price 为 1 的章节收费（ReadBookModel2 把索引大于 20 的章节设为收费）
 */
public class Chapter {

    private int chapterid;
    private String chaptername;
    private int price;

    public int getChapterId() {
        return chapterid;
    }

    public String getChaptername() {
        return chaptername;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
