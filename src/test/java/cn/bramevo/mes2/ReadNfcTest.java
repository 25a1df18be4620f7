/*
 * Checks the NFC path from a text tag to ReadNfcActivity. textTag builds the NDEF_DISCOVERED
 * intent, the package manager resolves it through the manifest's intent filter, and the activity
 * built from that intent toasts the tag's text. Once it is in front, the activity enables
 * foreground dispatch, so a later tag reaches it as a new intent.
 */
package cn.bramevo.mes2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;

import cn.bramevo.mes2.ui.nfc.ReadNfcActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ReadNfcTest extends AppTestBase {

    /** The intent the system's NFC dispatch sends for a tag holding one text record. */
    private static Intent textTag(String text) {
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
        tag.setType("text/plain");
        // The NDEF message holds one text record tagged zh; the toast must equal the plain text,
        // so the reader has to drop the status byte and language code that createTextRecord puts
        // in the payload.
        tag.putExtra(NfcAdapter.EXTRA_ID, new byte[]{0x04, 0x2a, 0x11, 0x7f});
        tag.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{new NdefMessage(NdefRecord.createTextRecord("zh", text))});
        return tag;
    }

    @Test
    public void aTextTagOpensTheReaderWhichShowsItsTextAndTheNextTagsInFront() {
        // a phone with NFC, switched on
        Context app = RuntimeEnvironment.getApplication();
        // The NFC feature is declared before the adapter is requested, because getDefaultAdapter
        // returns null on a device without it; the adapter is then switched on.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(app);
        shadowOf(adapter).setEnabled(true);

        // the manifest's intent filter picks the reader for the tag
        Intent tag = textTag("1号泵-巡检点A");
        List<ResolveInfo> readers = app.getPackageManager().queryIntentActivities(tag, 0);
        assertEquals(1, readers.size());
        assertEquals(ReadNfcActivity.class.getName(), readers.get(0).activityInfo.name);
        // Setting the class makes the intent explicit, pointing it at the single activity that was
        // resolved.
        tag.setClassName(app, readers.get(0).activityInfo.name);
        ActivityController<ReadNfcActivity> reader = Robolectric.buildActivity(ReadNfcActivity.class, tag).setup();
        assertEquals("1号泵-巡检点A", ShadowToast.getTextOfLatestToast());

        // in front it takes the next tags itself
        assertEquals(reader.get(), shadowOf(adapter).getEnabledActivity());
        reader.newIntent(textTag("2号泵-巡检点B"));
        assertEquals("2号泵-巡检点B", ShadowToast.getTextOfLatestToast());
    }
}
