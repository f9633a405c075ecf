/*
 * Covers four separate areas. The Room image store gets a fresh in-memory ImageDatabase per test.
 * ImageSizeUtils is checked against worked sizes for its sample and scale maths.
 * AnimationFactory's fade sets are sampled for their final alpha. WeixinLoginHelper is driven by
 * the static UMShareAPI.account and UMShareAPI.cancel fields, which the test sets and then resets.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteConstraintException;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

import androidx.room.Room;

import com.lorvaria.base.bean.mine.account.weixin.WeixinLoginBean;
import com.lorvaria.base.bean.mine.account.weixin.WeixinLoginCallback;
import com.lorvaria.base.database.ImageDatabase;
import com.lorvaria.base.database.ImageFile;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageAndLoginTest {

    private static ImageFileDao dao() {
        // A new in-memory database on each call, so tests share no rows. Main-thread queries are
        // allowed because the DAO runs on the test thread, and Room otherwise refuses that.
        return Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ImageDatabase.class)
                .allowMainThreadQueries().build().imageFileDao();
    }

    /**
     * Joins the paths in list order, so one string comparison checks both the rows and their
     * order.
     */
    private static String paths(List<ImageFile> files) {
        StringBuilder sb = new StringBuilder();
        for (ImageFile f : files) {
            sb.append(f.getFilePath());
        }
        return sb.toString();
    }

    @Test
    public void storeListsNewestFirstAndPagesByRowOffset() {
        ImageFileDao dao = dao();
        for (int i = 1; i <= 5; i++) {
            // Paths a1..a5 of type 1000 get third values 1..5, and b of type 2000 gets 9.
            dao.insertImage(new ImageFile("a" + i, 1000, i));
        }
        dao.insertImage(new ImageFile("b", 2000, 9));

        assertEquals("a5a4a3a2a1", paths(dao.listImagesOfType1000()));
        // From the order a5 a4 a3 a2 a1, skipping two rows and taking two gives a3a2.
        assertEquals("a3a2", paths(dao.listImagesOfTypePage(1000, 2, 2)));
        assertEquals("b", paths(dao.listImagesOfType2000()));
        // The count covers both types: five of type 1000 plus one of type 2000.
        assertEquals(6, dao.countImagesOfType1000Or2000());
    }

    @Test
    public void storeKeysOnPathAndTypeAndDeletes() {
        ImageFileDao dao = dao();
        dao.insertImage(new ImageFile("p", 1000, 1));
        // Same path under a different type is a separate row.
        dao.insertImage(new ImageFile("p", 3000, 1));
        dao.insertImage(new ImageFile("q", 3000, 2));
        // Path p with type 1000 again is refused even with a different third value, so the key is
        // path plus type.
        assertThrows(SQLiteConstraintException.class, () -> dao.insertImage(new ImageFile("p", 1000, 5)));
        assertEquals(1, dao.countByFilePathAndType("p", 3000));

        // Removes p under every type, leaving only q among the type 3000 rows.
        dao.deleteByFilePath("p");
        assertEquals(0, dao.countByFilePathAndType("p", 1000));
        assertEquals(1, dao.countImagesOfType3000());

        dao.deleteImagesOfType3000();
        assertEquals(Collections.emptyList(), dao.listImagesOfType3000());
    }

    @Test
    public void sampleSizeFollowsScaleTypeAndStretch() {
        ImageSize src = new ImageSize(1000, 500);
        ImageSize target = new ImageSize(100, 100);
        // Source 1000x500 into 100x100: FIT_INSIDE takes the larger ratio, 1000/100 = 10, and CROP
        // takes the smaller, 500/100 = 5.
        assertEquals(10, ImageSizeUtils.computeImageSampleSize(src, target, ViewScaleType.FIT_INSIDE, false));
        assertEquals(5, ImageSizeUtils.computeImageSampleSize(src, target, ViewScaleType.CROP, false));
        // With the last argument true, the same inputs give 8 and 4 instead of 10 and 5.
        assertEquals(8, ImageSizeUtils.computeImageSampleSize(src, target, ViewScaleType.FIT_INSIDE, true));
        assertEquals(4, ImageSizeUtils.computeImageSampleSize(src, target, ViewScaleType.CROP, true));
        // The last argument raises this case from 3 to 4.
        assertEquals(3, ImageSizeUtils.adjustSampleSize(5000, 100, 1, false));
        assertEquals(4, ImageSizeUtils.adjustSampleSize(5000, 100, 1, true));
        assertEquals(3, ImageSizeUtils.computeSampleRatio(new ImageSize(5000, 1000)));
    }

    @Test
    public void scaleShrinksOrStretchesOnlyWhenAsked() {
        ImageSize square = new ImageSize(100, 100);
        // 200x100 into 100x100: FIT_INSIDE scales by 100/200 = 0.5, while CROP fits the height
        // exactly and keeps 1.
        assertEquals(0.5f, ImageSizeUtils.computeImageScale(new ImageSize(200, 100), square, ViewScaleType.FIT_INSIDE, false), 0);
        assertEquals(1f, ImageSizeUtils.computeImageScale(new ImageSize(200, 100), square, ViewScaleType.CROP, false), 0);
        // A 50x50 source is enlarged to 2 only when the last argument is true; otherwise it stays
        // at 1.
        assertEquals(2f, ImageSizeUtils.computeImageScale(new ImageSize(50, 50), square, ViewScaleType.FIT_INSIDE, true), 0);
        assertEquals(1f, ImageSizeUtils.computeImageScale(new ImageSize(50, 50), square, ViewScaleType.FIT_INSIDE, false), 0);

        // The zero width is replaced by the 640 maximum, while the given height 30 is kept.
        ImageSize target = ImageSizeUtils.resolveTargetSize(new NonViewAware(new ImageSize(0, 30), ViewScaleType.CROP), new ImageSize(640, 480));
        assertEquals(640, target.getWidth());
        assertEquals(30, target.getHeight());
    }

    private static float alphaAtEnd(AnimationSet set) {
        // Sizes must be set before getTransformation. The start time is 0, and the set is sampled
        // at 1000 ms.
        set.initialize(10, 10, 10, 10);
        set.setStartTime(0);
        Transformation t = new Transformation();
        set.getTransformation(1000, t);
        return t.getAlpha();
    }

    @Test
    public void fadeAnimationsEndVisibleAndHidden() {
        AnimationSet in = AnimationFactory.createFadeInAnimation(RuntimeEnvironment.getApplication());
        AnimationSet out = AnimationFactory.createFadeOutAnimation(RuntimeEnvironment.getApplication());

        assertTrue(in.getInterpolator() instanceof BounceInterpolator);
        assertTrue(out.getInterpolator() instanceof OvershootInterpolator);
        assertEquals(1f, alphaAtEnd(in), 0.001);
        assertEquals(0f, alphaAtEnd(out), 0.001);
    }

    @Test
    public void weixinLoginAnswersCompleteErrorAndCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder answers = new StringBuilder();
        WeixinLoginCallback callback = new WeixinLoginCallback() {
            @Override
            public void onComplete(WeixinLoginBean bean) {
                answers.append("complete:").append(bean.openid).append(bean.name).append(' ');
            }

            @Override
            public void onError(String msg) {
                answers.append("error ");
            }

            @Override
            public void onCancel() {
                answers.append("cancel ");
            }
        };
        // First call, with no account set, must answer onError.
        WeixinLoginHelper.loginWithWeixin(activity, callback);
        // An account map makes the next call complete. Both openid and name read x, hence the
        // expected complete:xx.
        UMShareAPI.account = Collections.singletonMap(TextHelper.decode(""), "x");
        WeixinLoginHelper.loginWithWeixin(activity, callback);
        // With cancel set, the same call answers onCancel.
        UMShareAPI.cancel = true;
        WeixinLoginHelper.loginWithWeixin(activity, callback);
        // Resets both static switches so other tests start without them.
        UMShareAPI.account = null;
        UMShareAPI.cancel = false;

        assertEquals("error complete:xx cancel ", answers.toString());
    }
}
