/*
 * Reading screen for one book: it loads the chapter list through the presenter, reopens the saved
 * chapter and page, and pages through chapter text in BookContentView with previous and next
 * buttons that cross chapter boundaries. Chapters with price 1 stay locked until a reward video
 * activity returns RESULT_OK, after which the chapter index joins a per-book string set in
 * SharedPreferences. durChapter, shownIndex and openPage are shared by the open, content and
 * failure callbacks so that stale or repeated replies are dropped. For shelf books every shown
 * page writes progress to the database, and a separate model downloads the whole book while
 * updating the download button.
 */
package d.lichao.bigmaibook.ui.readbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.ad.RewardVideoActivity;
import d.lichao.bigmaibook.bookcity.bean.Chapter;
import d.lichao.bigmaibook.bookcity.bean.ChapterContent;
import d.lichao.bigmaibook.bookshelf.BookShelfBean;
import d.lichao.bigmaibook.bookshelf.ChapterListBean;
import d.lichao.bigmaibook.common.BitIntentDataManager;
import d.lichao.bigmaibook.dao.DbHelper;
import d.lichao.bigmaibook.dialog.AdDialog;
import d.lichao.bigmaibook.view.BookContentView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dalvenix.tjtech.cc.core.BaseActivity;

/**
 * @List 阅读页: 章节目录, 分页阅读, 付费章节看激励视频解锁, 书架书籍保存进度, 全本下载.
 * 启动参数 "data_key": BitIntentDataManager 中 BookShelfBean 的 key.
 */
public class ReadBookActivity extends BaseActivity<ReadBookContract2.ReadBookPresenter> implements ReadBookContract2.ReadBookView {
    /**
     * Request code that onActivityResult matches for the reward video; results with other codes
     * are ignored there.
     */
    private static final int REQUEST_AD = 100;

    private TextView readTitle, readProgress;
    private BookContentView readContent;
    private Button readDownload;

    private BookShelfBean bookShelf;
    private int bookId;
    /**
     * 是否在书架上, 只有书架书籍保存阅读进度.
     */
    private boolean onShelf;
    private List<Chapter> chapters;
    /**
     * 当前章节(已请求或已显示), shownIndex 为正文已显示的章节, -1 表示没有.
     */
    private int durChapter;
    private int shownIndex = -1;
    /**
     * 正文到达后要显示的页.
     */
    private int openPage;
    /**
     * Set once the chapter catalogue has been written to the database, so saveProgress writes it
     * at most once per screen instance.
     */
    private boolean chaptersSaved;
    /**
     * Created on the first download, reused for later ones, and destroyed in onDestroy; it is
     * separate from the presenter.
     */
    private ReadBookContract2.ReadBookModel downloadModel;
    /**
     * True while a download runs; it blocks the download menu and turns late progress or
     * completion callbacks into no-ops after a failure.
     */
    private boolean downloading;

    @Override
    public void initPresenter() {
        mPresenter = new ReadBookPresenterImpl2(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_book);
        readTitle = findViewById(R.id.read_title);
        readContent = findViewById(R.id.read_content);
        readProgress = findViewById(R.id.read_progress);
        readDownload = findViewById(R.id.read_download);
        findViewById(R.id.read_prev).setOnClickListener(v -> prevPage());
        findViewById(R.id.read_next).setOnClickListener(v -> nextPage());
        readDownload.setOnClickListener(v -> showDownloadMenu());
        // Tapping the text is how the user retries after a failed load or reopens a locked
        // chapter.
        readContent.setOnClickListener(v -> retry());

        // The book arrives by key through BitIntentDataManager, not inside the Intent; without it
        // the screen closes at once.
        bookShelf = (BookShelfBean) BitIntentDataManager.getInstance().getData(getIntent().getStringExtra("data_key"));
        if (bookShelf == null) {
            finish();
            return;
        }
        // noteUrl must hold a decimal number, otherwise Integer.valueOf throws
        // NumberFormatException.
        bookId = Integer.valueOf(bookShelf.getNoteUrl());
        // Decides whether saveProgress writes anything for this book.
        onShelf = mPresenter.getAdd(bookId);
        durChapter = bookShelf.getDurChapter();
        // The saved position is applied once the catalogue arrives; a page past the chapter's end
        // is clamped by BookContentView.
        openPage = bookShelf.getDurChapterPage();
        if (bookShelf.getBookInfoBean() != null) {
            readTitle.setText(bookShelf.getBookInfoBean().getName());
        }
        showLoading();
        mPresenter.fetchChaptersList(bookId, 1);
    }

    /**
     * 点击正文: 目录没有加载则重新加载, 当前章节未显示(失败或未解锁)则重新打开.
     */
    private void retry() {
        if (chapters == null || chapters.isEmpty()) {
            showLoading();
            mPresenter.fetchChaptersList(bookId, 1);
        } else if (shownIndex != durChapter) {
            openChapter(durChapter, 0);
        }
    }

    @Override
    public void attachChaptersListSuccess(List<Chapter> chapterList) {
        dismissLoading();
        if (chapterList == null || chapterList.isEmpty()) {
            return;
        }
        chapters = chapterList;
        // The saved chapter is clamped to the last one, e.g. durChapter 120 with 100 chapters
        // opens index 99, still at the saved page.
        openChapter(Math.min(durChapter, chapters.size() - 1), openPage);
    }

    private boolean isLocked(int index) {
        // Unlocks are stored as index strings, so they follow the chapter's position in the list,
        // not its chapter id.
        return chapters.get(index).getPrice() == 1 && !unlocked().contains(String.valueOf(index));
    }

    /**
     * 本书已看广告解锁的章节索引.
     */
    private Set<String> unlocked() {
        // Yields the empty default when the book has no entry; onActivityResult copies the set
        // before adding to it.
        return getSharedPreferences("read_unlock", Context.MODE_PRIVATE).getStringSet("unlock_" + bookId, new HashSet<>());
    }

    private void openChapter(int index, int page) {
        durChapter = index;
        openPage = page;
        // Clearing shownIndex marks the new chapter as not yet shown, so paging stays inside it
        // only after its text arrives, and replies for other chapters are dropped.
        shownIndex = -1;
        readTitle.setText(chapters.get(index).getChaptername());
        if (isLocked(index)) {
            // The placeholder leaves shownIndex at -1, so tapping it goes through retry, reopens
            // the chapter and shows the ad prompt again.
            readContent.setChapter("本章为付费章节, 观看视频广告后免费阅读(点击此处解锁)", 0);
            readProgress.setText("");
            new AdDialog(this, (dialog, flag) -> {
                if ("agree".equals(flag)) {
                    Intent intent = new Intent(this, RewardVideoActivity.class);
                    // The index goes to the video activity and comes back in its result, so the
                    // unlock applies to the chapter that was asked for.
                    intent.putExtra("index", index);
                    startActivityForResult(intent, REQUEST_AD);
                }
            }).show();
            return;
        }
        showLoading();
        // The view passed here comes back in attachChapterContent, where its page line count is
        // read.
        mPresenter.fetchChapterContent(bookId, chapters.get(index).getChapterId(), index, readContent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_AD) {
            return;
        }
        // A missing Intent or extra gives -1 and counts as not unlocked.
        int index = data == null ? -1 : data.getIntExtra("index", -1);
        if (resultCode == Activity.RESULT_OK && index >= 0) {
            // 解锁记在本书下
            Set<String> unlocked = new HashSet<>(unlocked());
            unlocked.add(String.valueOf(index));
            getSharedPreferences("read_unlock", Context.MODE_PRIVATE).edit().putStringSet("unlock_" + bookId, unlocked).apply();
            // Reopens at the first page only if the index still lies inside the loaded catalogue.
            if (chapters != null && index < chapters.size()) {
                openChapter(index, 0);
            }
        } else {
            showMessage("未完成观看, 章节未解锁");
        }
    }

    @Override
    public void attachChapterContent(ChapterContent chapterContent, int chapterNum, BookContentView bookContentView) {
        dismissLoading();
        // 同一章可能返回两次, 已显示或已不是当前章节的结果不再处理
        if (chapterNum != durChapter || chapterNum == shownIndex) {
            return;
        }
        // Marking the chapter shown before rendering lets nextPage and prevPage page within it.
        shownIndex = chapterNum;
        // The line count comes from the view's current height and reaches the presenter before the
        // text is split into pages.
        mPresenter.setPageLineCount(bookContentView.getPageLineCount());
        // openPage may be LAST_PAGE from prevPage; BookContentView clamps it to the final page.
        bookContentView.setChapter(chapterContent.getContent(), openPage);
        pageShown();
    }

    private void showPage(int page) {
        readContent.showPage(page);
        pageShown();
    }

    private void pageShown() {
        // Chapter and page are shown 1-based, e.g. durChapter 4 at page index 2 of 10 reads 第5章
        // 3/10.
        initContentSuccess(durChapter + 1, readContent.getCurPage() + 1, readContent.getPageCount());
        saveProgress();
    }

    private void nextPage() {
        if (chapters == null) {
            return;
        }
        // Pages forward only while this chapter's text is shown and not on its last page;
        // otherwise it opens the next chapter at page 0, so next also moves past a failed or
        // locked chapter.
        if (shownIndex == durChapter && readContent.getCurPage() < readContent.getPageCount() - 1) {
            showPage(readContent.getCurPage() + 1);
        } else if (durChapter < chapters.size() - 1) {
            openChapter(durChapter + 1, 0);
        } else {
            showMessage("已经是最后一章了");
        }
    }

    private void prevPage() {
        if (chapters == null) {
            return;
        }
        if (shownIndex == durChapter && readContent.getCurPage() > 0) {
            showPage(readContent.getCurPage() - 1);
        } else if (durChapter > 0) {
            // Going back into the previous chapter opens its last page, since LAST_PAGE is clamped
            // once that chapter is split.
            openChapter(durChapter - 1, BookContentView.LAST_PAGE);
        } else {
            showMessage("已经是第一章了");
        }
    }

    /**
     * 书架书籍保存当前章节、页和时间, 第一次保存时写入章节目录.
     */
    private void saveProgress() {
        if (!onShelf) {
            return;
        }
        // Saves the view's clamped current page rather than openPage, so the stored page lies
        // within the chapter's page count at save time.
        bookShelf.setDurChapter(durChapter);
        bookShelf.setDurChapterPage(readContent.getCurPage());
        bookShelf.setFinalDate(System.currentTimeMillis());
        // Written on every page shown, together with the current time.
        DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao().insertOrReplace(bookShelf);
        if (!chaptersSaved) {
            chaptersSaved = true;
            List<ChapterListBean> list = new ArrayList<>();
            // Each entry stores the book's noteUrl, the list position, a noteUrl_chapterId key and
            // the chapter name, e.g. book 42 with chapter id 7 gives 42_7.
            for (int i = 0; i < chapters.size(); i++) {
                list.add(new ChapterListBean(bookShelf.getNoteUrl(), i,
                        bookShelf.getNoteUrl() + "_" + chapters.get(i).getChapterId(), chapters.get(i).getChaptername()));
            }
            // The whole catalogue is written in one transaction.
            DbHelper.getInstance().getmDaoSession().getChapterListBeanDao().insertOrReplaceInTx(list);
        }
    }

    private void showDownloadMenu() {
        // Ignored while a download runs, so this screen starts only one download at a time.
        if (downloading) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("下载")
                .setMessage("下载全本章节, 无网络时也可阅读")
                .setPositiveButton("下载", (dialog, which) -> download())
                .setNegativeButton("取消", null)
                .show();
    }

    private void download() {
        downloading = true;
        readDownload.setText("下载中");
        // Reused by later downloads from the same screen.
        if (downloadModel == null) {
            downloadModel = new ReadBookModel2();
        }
        downloadModel.download(bookId, new IDataDownloadListener() {
            @Override
            public void progress(int current, int total) {
                // After a failure downloading is false, so late progress no longer overwrites the
                // restored button text.
                if (downloading) {
                    readDownload.setText("下载中 " + current + "/" + total);
                }
            }

            @Override
            public void downloadComplete() {
                // 同一章可能返回两次, 完成只提示一次
                if (downloading) {
                    downloading = false;
                    readDownload.setText("已下载");
                    showMessage("下载完成");
                }
            }

            @Override
            public void failure(String message) {
                // Resets the flag and the button so the menu can start the download again.
                downloading = false;
                readDownload.setText("下载");
                showMessage(message);
            }
        });
    }

    @Override
    public void attachChaptersListFailure() {
        dismissLoading();
        // A failure after the catalogue is already loaded leaves the current text in place.
        if (chapters == null) {
            readContent.setChapter("目录加载失败, 点击重试", 0);
        }
    }

    @Override
    public void attachChapterContentFailure(String message) {
        dismissLoading();
        // 同一章的另一次请求已经显示了正文
        if (shownIndex == durChapter) {
            return;
        }
        showMessage(message);
        // The message is rendered as page text so that tapping it goes through retry.
        readContent.setChapter(message + "\n点击重试", 0);
    }

    @Override
    public void initContentSuccess(int chapterNum, int currentPage, int maxPage) {
        readProgress.setText("第" + chapterNum + "章  " + currentPage + "/" + maxPage);
    }

    @Override
    public void loadError(String message) {
        dismissLoading();
        showMessage(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exists only if a download was started.
        if (downloadModel != null) {
            downloadModel.destroy();
        }
    }
}
