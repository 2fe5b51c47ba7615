/*
 * Base for one-way converters: subclasses supply convert, and convertList applies it to each
 * element in order.
 */
package d.lichao.bigmaibook.dbmanager;

import java.util.ArrayList;
import java.util.List;

public abstract class Converter<S,D> {
    public abstract D convert(S s);

    public List<D> convertList(List<S> list){
        List<D> retList = new ArrayList<>();
        // Items that convert to null are dropped, so the result can be shorter than the input; the
        // input list must not be null.
        for(int i = 0; i < list.size(); i++){
            D converItem = convert(list.get(i));
            if(converItem != null)
                retList.add(converItem);
        }
        return retList;
    }
}
