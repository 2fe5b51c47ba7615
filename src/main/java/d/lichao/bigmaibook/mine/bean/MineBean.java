/*
 * A plain holder for one entry of the personal page menu: a drawable resource id paired with a
 * display name, both filled through setters.
 */
package d.lichao.bigmaibook.mine.bean;

/**
 * 我的页面菜单项: 图标资源和名称.
 */
public class MineBean {

    private int resource;
    private String name;

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
