/*
 * Drives UmengShareModule through its three entry points. share sends a page link, share2 sends a
 * mini program and shareFile sends a local file. Each one answers JS with a JSON code and starts
 * an activity aimed at WeChat. The test first shows the failure answer while WeChat is absent,
 * then installs it in Robolectric's package manager and reads each started intent in turn.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.ralrarix.halobus.bridge.UmengShareModule;
import com.ralrarix.halobus.common.ui.ShareUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Pages, mini programs and files are handed to WeChat; JS gets a ShareResult.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Builds the JSON entity the module parses. shareType selects the kind of share. shareUrl is a
     * page link, or a file path for shareFile. shareMinPath is the page a mini program opens.
     */
    private static String entity(String type, String url) {
        return "{\"shareType\":\"" + type + "\",\"shareUrl\":\"" + url + "\",\"shareTitle\":\"店铺\",\"shareDes\":\"欢迎\","
                + "\"shareImgUrl\":\"\",\"shareMinPath\":\"pages/shop?id=1001\"}";
    }

    @Test
    public void sharesGoToWeChatOnceItIsInstalled() throws Exception {
        MainActivity activity = TestApp.launch().get();
        ShareUtil.initialize(MainApplication.getInstance());
        UmengShareModule module = TestApp.reactContext().getNativeModule(UmengShareModule.class);

        TestApp.Answer noWeChat = new TestApp.Answer();
        module.share(entity("1", "https://shop.appservice.example/1001"), noWeChat);
        // WeChat is not yet installed, so the share is refused with code -1.
        assertEquals("{\"code\":-1}", noWeChat.first());

        // Registering a package under WeChat's package name is enough for the module to treat
        // WeChat as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);

        TestApp.Answer page = new TestApp.Answer();
        module.share(entity("1", "https://shop.appservice.example/1001"), page);
        assertEquals("{\"code\":0}", page.first());
        // A page share goes out as an intent limited to WeChat's package, with the link at the end
        // of the text extra.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://shop.appservice.example/1001"));

        TestApp.Answer mini = new TestApp.Answer();
        // Share type 32 makes share2 send a mini program, with shareMinPath passed in the
        // _wxminiprogram_path extra.
        module.share2(entity("32", "https://shop.appservice.example/1001"), mini);
        assertEquals("{\"code\":0}", mini.first());
        assertEquals("pages/shop?id=1001", shadowOf(activity).getNextStartedActivity().getStringExtra("_wxminiprogram_path"));

        File file = new File(activity.getCacheDir(), "price.pdf");
        file.createNewFile();
        TestApp.Answer fileShare = new TestApp.Answer();
        // The file is passed by absolute path, but the intent must carry a content URI rather than
        // a file path.
        module.shareFile(entity("1", file.getAbsolutePath()), fileShare);
        assertEquals("{\"code\":0}", fileShare.first());
        Uri stream = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());

        // a share type other than the mini program is not answered
        TestApp.Answer unknown = new TestApp.Answer();
        module.share2(entity("7", ""), unknown);
        assertFalse(unknown.answered());
        // Besides leaving the callback unanswered, an unsupported type starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
