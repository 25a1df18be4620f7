/*
 * Robolectric tests choose a device for the periodic work screen in three ways: through the device
 * tree picker with expand, search and detail, through a scanned code, and through a QR picture
 * picked from the album. Each route ends with the periodic work screen receiving a result intent
 * via receiveResult and showing the device's name and code. The scanner paths share scanRequest,
 * which openScanner sets, so results are delivered against the same request intent. png draws QR
 * or blank test pictures with ZXing and writes them to the app cache.
 */
package cn.bramevo.mes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bramevo.mes2.ui.MainActivity;
import cn.bramevo.mes2.ui.devices.DeviceDetailActivity;
import cn.bramevo.mes2.ui.devices.DeviceListTreeActivity;
import cn.bramevo.mes2.ui.periodic.PeriodicWorkActivity;
import cn.bramevo.mes2.ui.scan.CustomCaptureActivity;
import cn.bramevo.mes2.ui.scan.ScanResultActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The device ledger picker, device detail and QR scanning, from the periodic work screen that uses them. */
@Config(qualifiers = "h2000dp")
public class DeviceTest extends AppTestBase {

    /**
     * Logs in as 张三, waits until the home screen shows the 定期工作 tile, taps it and builds the
     * periodic work screen from the intent that tap started.
     */
    private PeriodicWorkActivity openPeriodicWork() throws Exception {
        loggedIn("token-zhangsan-0001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        waitUntil("home tiles", () -> texts(main.getWindow().getDecorView()).contains("定期工作"));
        tapOn(main.getWindow().getDecorView(), "定期工作");
        return Robolectric.buildActivity(PeriodicWorkActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The device names the tree shows, top to bottom. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only rows the RecyclerView has laid out are its children, so this reads the rows on
        // screen; rows scrolled out of view would be missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.id_treenode_label)).getText().toString());
        }
        return names;
    }

    /** The tree row showing the device name. */
    private static View row(Activity tree, String name) {
        RecyclerView list = tree.findViewById(R.id.recycler_view);
        // If the name is not shown, indexOf gives -1 and getChildAt returns null, so the caller's
        // findViewById fails.
        return list.getChildAt(names(list).indexOf(name));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void picksADeviceInTheTreeAfterASearchAndOpensItsDetail() throws Exception {
        PeriodicWorkActivity work = openPeriodicWork();
        work.findViewById(R.id.choose_device_btn).performClick();
        // The button starts the picker for a result; its request code must be
        // DeviceListTreeActivity.CODE.
        ShadowActivity.IntentForResult pick = shadowOf(work).getNextStartedActivityForResult();
        assertEquals(DeviceListTreeActivity.CODE, pick.requestCode);
        DeviceListTreeActivity tree = Robolectric.buildActivity(DeviceListTreeActivity.class, pick.intent).setup().get();
        RecyclerView list = tree.findViewById(R.id.recycler_view);

        // F01's tree, collapsed; F02's boiler is not in it
        waitUntil("tree of F01", () -> texts(list).contains("二号生产线"));
        assertEquals(List.of("一号生产线", "二号生产线"), names(list));
        // Tapping the row's icon expands 一号生产线, so its three children appear between it and 二号生产线.
        row(tree, "一号生产线").findViewById(R.id.icon).performClick();
        waitUntil("expanded", () -> texts(list).contains("冷却水泵"));
        assertEquals(List.of("一号生产线", "冷却水泵", "空压机", "配电柜", "二号生产线"), names(list));

        ((EditText) tree.findViewById(R.id.search_view)).setText("电机");
        // A search keeps each match together with its ancestors: 空压机电机 is shown under 空压机 and
        // 一号生产线, and the other branches drop out.
        waitUntil("search result", () -> texts(list).contains("空压机电机"));
        assertEquals(List.of("一号生产线", "空压机", "空压机电机"), names(list));

        // The detail button opens the detail screen without ending the tree, which is why the same
        // row can be checked afterwards.
        row(tree, "空压机电机").findViewById(R.id.id_treenode_detal).performClick();
        DeviceDetailActivity detail = Robolectric.buildActivity(DeviceDetailActivity.class,
                shadowOf(tree).getNextStartedActivity()).setup().get();
        waitUntil("detail", () -> "空压机电机".equals(text(detail, R.id.device_name)));
        assertEquals("AC-01-M", text(detail, R.id.device_code));
        assertEquals("电气", text(detail, R.id.marjor_name));
        assertEquals("一号机组", text(detail, R.id.group_name));
        assertEquals("空压机", text(detail, R.id.parent_device_name));
        assertEquals("AC-01", text(detail, R.id.parent_device_code));

        // Checking the row ends the picker; its result intent carries the id, group name and major
        // name read next.
        row(tree, "空压机电机").findViewById(R.id.check_root).performClick();
        waitUntil("device picked", tree::isFinishing);
        Intent result = shadowOf(tree).getResultIntent();
        assertEquals("eq-121", result.getStringExtra("id"));
        assertEquals("一号机组", result.getStringExtra("machineGroupName"));
        assertEquals("电气", result.getStringExtra("majorName"));
        // Delivers the tree's result to the periodic work screen as the system would after the
        // picker closes, against the intent that started it.
        shadowOf(work).receiveResult(pick.intent, Activity.RESULT_OK, result);
        assertEquals("空压机电机", text(work, R.id.device_name));
        assertEquals("AC-01-M", text(work, R.id.device_code));
    }

    /**
     * Request intent of the most recent scan start, set by openScanner and used by the
     * receiveResult calls; a scan result can be delivered only after openScanner has run.
     */
    private Intent scanRequest;

    private CustomCaptureActivity openScanner(PeriodicWorkActivity work) {
        // Camera and storage permissions are granted before the capture screen is built, so it
        // finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        work.findViewById(R.id.qrcode_report_btn).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(work).getNextStartedActivityForResult();
        assertEquals(ScanResultActivity.GET_SCAN_INFO, scan.requestCode);
        scanRequest = scan.intent;
        CustomCaptureActivity capture = Robolectric.buildActivity(CustomCaptureActivity.class, scan.intent).setup().get();
        // the camera opens (it sees nothing): the flash light can be switched and the screen stays
        assertEquals(View.VISIBLE, capture.findViewById(R.id.iv_flash_light).getVisibility());
        assertFalse(capture.isFinishing());
        return capture;
    }

    /**
     * Builds a result intent shaped like the scanner's, with result_type 1 and the scanned text as
     * result_data, so a scan can be fed in without the camera.
     */
    private static Intent scanned(String code) {
        return new Intent().putExtra("result_type", 1).putExtra("result_data", code);
    }

    @Test
    public void aScannedKnownCodeOpensItsDeviceAndAnUnknownOneIsNotFound() throws Exception {
        PeriodicWorkActivity work = openPeriodicWork();
        openScanner(work);
        // eq-110 is a known device id, so the screen looks it up and shows 冷却水泵.
        shadowOf(work).receiveResult(scanRequest, Activity.RESULT_OK, scanned("eq-110"));
        waitUntil("scanned device", () -> "冷却水泵".equals(text(work, R.id.device_name)));
        assertEquals("PUMP-01", text(work, R.id.device_code));

        openScanner(work);
        shadowOf(work).receiveResult(scanRequest, Activity.RESULT_OK, scanned("eq-404"));
        // An unknown id only raises the toast; the next assertion checks that the device picked
        // before is kept.
        waitUntil("not found", () -> "未找到相关设备".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("冷却水泵", text(work, R.id.device_name));
    }

    /** The album picture is decoded: its result goes back to the screen that scanned. */
    private void pickInAlbum(PeriodicWorkActivity work, File picture) throws Exception {
        CustomCaptureActivity capture = openScanner(work);
        // Picking the picture makes the capture screen decode it and finish; its result intent is
        // then handed back to the periodic work screen as the scan result.
        pickFromGallery(capture.findViewById(R.id.open_album), picture);
        assertTrue(capture.isFinishing());
        shadowOf(work).receiveResult(scanRequest, Activity.RESULT_OK,
                shadowOf(capture).getResultIntent());
    }

    private static File png(String name, String qrText) throws Exception {
        // The picture is 240 by 240 pixels.
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        // A null text gives an empty BitMatrix with all bits clear, so every pixel is written
        // white and the picture holds no code; otherwise each set bit of the encoded QR matrix
        // becomes a black pixel.
        BitMatrix matrix = qrText == null ? new BitMatrix(240) : new QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, 240, 240);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void anAlbumPictureOfAQrCodeDecodesAndABlankOneFails() throws Exception {
        PeriodicWorkActivity work = openPeriodicWork();
        pickInAlbum(work, png("qr.png", "eq-210"));
        waitUntil("decoded device", () -> "输送带".equals(text(work, R.id.device_name)));

        pickInAlbum(work, png("blank.png", null));
        // The blank picture cannot be decoded, so only the failure toast is expected.
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
    }
}
