/*
 * Shows the details of one book whose id and name come from the launching intent. It fetches the
 * book-detail endpoint with OkGo and fills the bound views only when the parsed error code is 0.
 * It also looks the id up in the local database to set the add-to-shelf button. Start-read builds
 * a shelf record, or reuses the stored one so saved progress is kept, and hands it to
 * ReadBookActivity under a timestamp key. It then writes a browse-history row. Add-to-shelf writes
 * book and shelf rows and posts an RxBus event. Both click paths read `bookDetailesBean`, which is
 * assigned in the request's success callback.
 */
package d.lichao.bigmaibook.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.adapter.BookDeatilesAdapter;
import d.lichao.bigmaibook.bookcity.activity.DerictorActivity;
import d.lichao.bigmaibook.bookcity.bean.BookDetailesBean;
import d.lichao.bigmaibook.bookshelf.BookInfoBean;
import d.lichao.bigmaibook.bookshelf.BookShelfBean;
import d.lichao.bigmaibook.dao.BrowseRecordBean;
import d.lichao.bigmaibook.dao.BrowseRecordBeanDao;
import d.lichao.bigmaibook.dao.DbHelper;
import d.lichao.bigmaibook.dbmanager.BookDataUtils;
import d.lichao.bigmaibook.ui.readbook.ReadBookActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class BookDetailsActivity extends AppCompatActivity {
    /**
     * Holds the ButterKnife binding from onCreate; it is released in onDestroy.
     */
    private Unbinder bind;
    /**
     * Comes from the intent extra `bookId`. It is parsed with `Integer.valueOf` for the shelf
     * lookups and used as the note URL when adding to the shelf.
     */
    private String bookId;
    private String bookName;
    @BindView(R.id.bookdetails_image)
    ImageView bookImage;
    @BindView(R.id.bookdetails_name)
    TextView bookDetailesName;
    @BindView(R.id.bookdetails_author)
    TextView bookDetailesAuthor;
    @BindView(R.id.bookdetails_type)
    TextView bookDetailesType;
    @BindView(R.id.bookdetails_number)
    TextView bookDetailesNumber;
    @BindView(R.id.bookdetails_lianzai)
    TextView bookDetailesLianzai;
    @BindView(R.id.bookdetails_pingfen_top)
    TextView bookPingFen;
    @BindView(R.id.bookdetails_comment_top)
    TextView bookCommentsNum;
    @BindView(R.id.bookdetails_renqi_top)
    TextView bookDetailesRenqi;
    @BindView(R.id.bookdetails_pingfen_bottom)
    TextView bookdetailsPingfenBottom;
    @BindView(R.id.bookdetails_comment_bottom)
    TextView bookdetailsCommentBottom;
    @BindView(R.id.bookdetails_renqi_bottom)
    TextView bookdetailsRenqiBottom;
    @BindView(R.id.bookdetails_alike)
    TextView alikeNumText;
    @BindView(R.id.bookdetails_expandTextview)
    ExpandLongTextView bookDetailesExpandText;
    @BindView(R.id.bookdetails_contents)
    ImageView bookdetailsContents;
    @BindView(R.id.bookdetails_contents_tv)
    TextView bookdetailsContentsTv;
    @BindView(R.id.bookdetails_zhangjie)
    TextView zhangjie;
    @BindView(R.id.bookdetails_time)
    ImageView bookdetailsTime;
    @BindView(R.id.bookdetails_updata)
    TextView getBookDetailUpdata;

    @BindView(R.id.bookdetails_recommend_rv)
    RecyclerView recyclerView;
    @BindView(R.id.bookdetails_addbookShelf)
    TextView bookdetailsAddbookShelf;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.headName)
    TextView headName;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.bookdetails_new)
    TextView bookdetailsNew;
    @BindView(R.id.bookdetails_new_layout)
    RelativeLayout bookdetailsNewLayout;
    @BindView(R.id.bookdetails_contents_layout)
    RelativeLayout boookDerictor;
    @BindView(R.id.bookdetails_satrt_read)
    TextView bookdetailsSatrtRead;
    /**
     * Holds the shelf record stored for this book id, or null when the book is not on the shelf.
     */
    BookShelfBean addedBook;
    @BindView(R.id.bookdetails_bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.bookdetail_total_layout)
    LinearLayout total_layout;

    /**
     * Made up locally rather than read from the server, in the range 0 to 29999.
     */
    private int randomComments;
   /**
    * Made up locally, in the range 0 to 98, and shown as a percentage.
    */
   private int alikesRandomNum;
    /**
     * Stays null until the detail request succeeds and its body is parsed.
     */
    private BookDetailesBean bookDetailesBean;
    private BookDeatilesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_details);
        // Binding has to happen before any bound view is used, including `headName` just below.
        bind = ButterKnife.bind(this);
        //接收
        bookId = getIntent().getStringExtra("bookId");
        bookName = getIntent().getStringExtra("bookName");

        // The title is set only for a non-empty name; otherwise the header keeps its layout text.
        if (ObjectUtils.isNotEmpty(bookName)){
            headName.setText(bookName);
        }
        initView();
    }


    private void initView(){
        //评论数和喜欢比例随机生成
        Random rand = new Random();
        // `nextInt(30000)` returns a value from 0 to 29999, for example 15234, which is then shown
        // as the comment count.
        randomComments = rand.nextInt(30000);
        rand = new Random();
        // `nextInt(99)` returns a value from 0 to 98, for example 42, which is shown as
        // "42%和您喜好相同的书友,正在看这本书".
        alikesRandomNum = rand.nextInt(99);
        //竖向列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //自己不滚动，scrollview总滚动
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is created here but attached to the list only when the response carries a
        // non-empty hot list.
        adapter = new BookDeatilesAdapter(R.layout.item_bookdetailes);
        //书籍详情接口
        OkGo.<String>get(AddreddUtils.BOOKDETAILES+"?bookid="+bookId)
                .tag(this)
                .execute(new StringDialogCallback(this,"") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // When the response check fails, the callback returns here and no view is
                        // filled.
                        if(!CheckUtils.responseCheck(response,"服务器数据错误,请稍后在试~~")){
                            return;
                        }

                            bookDetailesBean = GsonUitl.GsonToBean(response.body(), BookDetailesBean.class);
                            //有数据情况再展示
                            if (ObjectUtils.equals(bookDetailesBean.getErrorCode(),0)){
                                total_layout.setVisibility(View.VISIBLE);
                                bottom_layout.setVisibility(View.VISIBLE);
                                final BookDetailesBean.DataBean dataBean =   bookDetailesBean.getData();

                                ImageHelper.loadImage(dataBean.getCover_local(),R.mipmap.titlepage,R.mipmap.titlepage,bookImage,BookDetailsActivity.this );
                                bookDetailesName.setText(dataBean.getBookname());
                                bookDetailesAuthor.setText(dataBean.getAuthor());
                                bookDetailesType.setText(dataBean.getSort());
                                // Word count and score are shown with the units 字 and 分 appended.
                                bookDetailesNumber.setText(dataBean.getWords()+"字");
                                bookDetailesLianzai.setText(dataBean.getState());
                                bookPingFen.setText(dataBean.getScore()+"分");
                                // Appending "" turns the int into text; `TextView.setText(int)`
                                // would treat the number as a string resource id.
                                bookCommentsNum.setText(randomComments+"");
                                alikeNumText.setText(alikesRandomNum+"%和您喜好相同的书友,正在看这本书");
                                bookDetailesRenqi.setText(dataBean.getVisitors());

                                 bookDetailesExpandText.setText(dataBean.getIntro());
                                zhangjie.setText(dataBean.getChapterlist().getLastupdate());
                                getBookDetailUpdata.setText(dataBean.getChapterlist().getChaptername());
                                //处理推荐列表
                                if (bookDetailesBean.getData().getHotlist()!=null&&bookDetailesBean.getData().getHotlist().size()>0){
                                    adapter.setNewData(bookDetailesBean.getData().getHotlist());
                                    recyclerView.setAdapter(adapter);
                                }

                                //点击进入目录
                                boookDerictor.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent =  new Intent(BookDetailsActivity.this, DerictorActivity.class);
                                        intent.putExtra("bookId",dataBean.getBookid());
                                        startActivity(intent);
                                    }
                                });

                            }

                    }
                    @Override
                    public void onError(Response<String> response) {
                        // A failed request only shows a toast; the views keep their initial state.
                        super.onError(response);
                        ToastUtils.showShort("服务器数据错误,请稍后在试~~");

                    }
                });

        //初始化的时候，先去数据库查询下是否加入书架了
        addedBook=  new BookDataUtils().isAdd(Integer.valueOf(bookId));
        // A book already on the shelf gets a disabled, grey "已在书架" button, so it cannot be added
        // twice from here.
        if (addedBook !=null){
            bookdetailsAddbookShelf.setText("已在书架");
            bookdetailsAddbookShelf.setEnabled(false);
            bookdetailsAddbookShelf.setTextColor(getResources().getColor(R.color.text_gray));
        }else {
            bookdetailsAddbookShelf.setText("加入书架");
            bookdetailsAddbookShelf.setTextColor(getResources().getColor(R.color.mine_quit_color));
            bookdetailsAddbookShelf.setEnabled(true);
        }



    }

    /**
     * ButterKnife routes clicks on these four view ids to this method.
     */
    @OnClick({R.id.head_back,R.id.bookdetails_satrt_read,R.id.bookdetails_new_layout,R.id.bookdetails_addbookShelf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                finish();
                break;
//                开始阅读
            case R.id.bookdetails_satrt_read: {
                Intent intent = new Intent(this, ReadBookActivity.class);
                BookDetailesBean.DataBean bookBean = bookDetailesBean.getData();
                // Without detail data there is nothing to open, so the reader is not started.
                if (bookBean == null) {
                    return;
                }
                BookShelfBean bookShelf = new BookShelfBean();
                BookInfoBean bookinfoBean = new BookInfoBean();
                bookinfoBean.setAuthor(bookBean.getAuthor());
                bookinfoBean.setChapterUrl("");
                bookinfoBean.setCoverUrl(bookBean.getCover_local());
                bookinfoBean.setIntroduce(bookBean.getIntro());
                //直接用bookid作为noteUrl
                bookinfoBean.setNoteUrl(String.valueOf(bookBean.getBookid()));
                bookinfoBean.setName(bookBean.getBookname());
                bookinfoBean.setTag(bookBean.getKeywords());
                bookinfoBean.setState(bookBean.getState());
                bookinfoBean.setLastestChapter(bookBean.getChapterlist().getChaptername() );
                bookinfoBean.setFinalRefreshData(bookBean.getLastupdate() );
                bookShelf.setBookInfoBean(bookinfoBean);
                bookShelf.setNoteUrl(String.valueOf(bookBean.getBookid()));
                // A freshly built record starts reading at chapter 0.
                bookShelf.setDurChapter(0);
                bookShelf.setTag(bookBean.getKeywords());
                bookShelf.setFinalDate(System.currentTimeMillis());
                bookShelf.setNoteUrl(String.valueOf(bookBean.getBookid()));


                //重新查询, 取得阅读后保存的进度
                addedBook = new BookDataUtils().isAdd(Integer.valueOf(bookId));
                if (addedBook !=null){
                    bookShelf = addedBook;
                }
                // The current time in milliseconds serves as the lookup key. Only this key travels
                // in the intent; the record itself goes into BitIntentDataManager.
                String key = String.valueOf(System.currentTimeMillis());
                intent.putExtra("data_key", key);

                try {
                    // A clone is stored. If BookShelfBean refuses cloning, the original object is
                    // stored under the same key instead.
                    BitIntentDataManager.getInstance().putData(key, bookShelf.clone());
                } catch (CloneNotSupportedException e) {
                    BitIntentDataManager.getInstance().putData(key, bookShelf);
                    e.printStackTrace();
                }
                // The full detail data also goes along as JSON under the extra `data`.
                intent.putExtra("data",new Gson().toJson(bookBean));

                startActivity(intent);
                //加入浏览记录
                addBrowseRecord();
            }
                break;

//                直接加入书架
            case R.id.bookdetails_addbookShelf:
                final BookDetailesBean.DataBean bookBean = bookDetailesBean.getData();
                if(bookBean == null) {
                    return;
                }

                if(bookBean != null) {
                    final BookShelfBean bookShelf = new BookShelfBean();
                    // This path keys the shelf and book rows with the intent's id, while
                    // start-read uses the id from the response.
                    bookShelf.setNoteUrl(String.valueOf(bookId));
                    bookShelf.setDurChapter(0);
                    // A newly added book starts at chapter 0, page 0.
                    bookShelf.setDurChapterPage(0);
                    BookInfoBean bookinfoBean = new BookInfoBean();
                    bookinfoBean.setNoteUrl(String.valueOf(bookId));
                    bookinfoBean.setName(bookBean.getBookname());
                    bookinfoBean.setAuthor(bookBean.getAuthor());
                    bookinfoBean.setCoverUrl(bookBean.getCover_local());
                    bookinfoBean.setIntroduce(bookBean.getIntro());

                    if(bookBean != null) {
                        String state = bookBean.getState();
                        bookinfoBean.setFinalRefreshData(bookBean.getLastupdate() );
                        bookinfoBean.setLastestChapter(bookBean.getChapterlist().getChaptername() );
                        bookinfoBean.setState(state);
                    }
                    bookShelf.setBookInfoBean(bookinfoBean);
                    // Chapter list, book info and shelf record are each inserted or replaced, so
                    // adding the same book again overwrites the stored rows.
                    DbHelper.getInstance().getmDaoSession().getChapterListBeanDao().insertOrReplaceInTx
                            (bookShelf.getBookInfoBean().getChapterlist());
                    DbHelper.getInstance().getmDaoSession().getBookInfoBeanDao().insertOrReplace(bookShelf.getBookInfoBean());
                    DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao().insertOrReplace(bookShelf);
                    // Tells any subscriber of the `rxbus_add_book` tag about the new shelf record.
                    RxBus.get().post("rxbus_add_book", bookShelf);
                    // The button switches to the same disabled state that the database check in
                    // initView would produce.
                    bookdetailsAddbookShelf.setText("已在书架");
                    bookdetailsAddbookShelf.setTextColor(getResources().getColor(R.color.text_gray));
                    bookdetailsAddbookShelf.setEnabled(false);

                    Toast.makeText(this, "加入书架成功", Toast.LENGTH_LONG).show();

                }
                break;
            default:
        }
    }

    /**
     *添加浏览历史记录
     */
    private void addBrowseRecord() {
        // Any exception while saving history is printed and swallowed, so it never escapes to the
        // click handler.
        try {
            BrowseRecordBeanDao  browseRecordBeanDao =DbHelper.getInstance().getmDaoSession().getBrowseRecordBeanDao();
            BrowseRecordBean browseRecordBean = new BrowseRecordBean();
            browseRecordBean.setBookId(bookDetailesBean.getData().getBookid());
            browseRecordBean.setBookName(bookDetailesBean.getData().getBookname());
            browseRecordBean.setAuthorName(bookDetailesBean.getData().getAuthor());
            browseRecordBean.setBrief(bookDetailesBean.getData().getIntro());
            browseRecordBean.setCoverImg(bookDetailesBean.getData().getCover_local());
            // The time is stored as formatted text from getStringDate, not as a timestamp.
            browseRecordBean.setAddTime(getStringDate());
            browseRecordBean.setKeyWords(bookDetailesBean.getData().getKeywords());
            browseRecordBeanDao.insertOrReplace(browseRecordBean);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public static String getStringDate() {
        // The pattern gives year年month月day日 followed by 24-hour hours:minutes:seconds, in the
        // device's default time zone.
        SimpleDateFormat  formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date curDate =  Calendar.getInstance().getTime();
        return formatter.format(curDate);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消未返回的详情请求, 回调不再碰已解绑的控件
        OkGo.getInstance().cancelTag(this);
        // Views are unbound only after the pending request has been cancelled.
        bind.unbind();
    }



}
