/*
 * Holds eight strings for data binding, each with a @Bindable getter and a plain setter. Neither
 * the setters nor direct writes to the public fields call notifyPropertyChanged, so a bound layout
 * shows a new value only when it binds again.
 */
package d.lichao.bigmaibook.mine.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class FeedBackBean extends BaseObservable {
    public String mTextone;
    public String mTextTwo;
    public String mTextThree;
    public String mTextFour;
    public String mTextFive;
    public String mTextSix;
    public String mTextSevent;
    public String mTextEnight;

    /**
     * Data binding takes the property name from the getter, so this one is "textone" while the
     * others keep the m prefix: getmTextTwo gives "mTextTwo".
     */
    @Bindable
    public String getTextone() {
        return mTextone;
    }

    public void setTextone(String textone) {
        mTextone = textone;
    }

    @Bindable
    public String getmTextTwo() {
        return mTextTwo;
    }

    public void setmTextTwo(String mTextTwo) {
        this.mTextTwo = mTextTwo;
    }

    @Bindable
    public String getmTextThree() {
        return mTextThree;
    }

    public void setmTextThree(String mTextThree) {
        this.mTextThree = mTextThree;
    }

    @Bindable
    public String getmTextFour() {
        return mTextFour;
    }

    public void setmTextFour(String mTextFour) {
        this.mTextFour = mTextFour;
    }

    @Bindable
    public String getmTextFive() {
        return mTextFive;
    }

    public void setmTextFive(String mTextFive) {
        this.mTextFive = mTextFive;
    }

    @Bindable
    public String getmTextSix() {
        return mTextSix;
    }

    public void setmTextSix(String mTextSix) {
        this.mTextSix = mTextSix;
    }

    @Bindable
    public String getmTextSevent() {
        return mTextSevent;
    }

    public void setmTextSevent(String mTextSevent) {
        this.mTextSevent = mTextSevent;
    }

    @Bindable
    public String getmTextEnight() {
        return mTextEnight;
    }

    public void setmTextEnight(String mTextEnight) {
        this.mTextEnight = mTextEnight;
    }
}
