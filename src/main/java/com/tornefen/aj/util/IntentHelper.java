/*
 * Starts activities that return a result: the gallery image picker, the contacts picker and the
 * in-app QR code scanner. Each result comes back to the calling activity's onActivityResult.
 */
package com.tornefen.aj.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.tornefen.aj.ui.lock.ScanQrCodeActivity;

public class IntentHelper {

    public static void pickImage(Activity activity, int requestCode) {
        Intent photoPickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(photoPickIntent, requestCode);
    }

    public static void pickContact(Activity activity) {
        Intent pickContact = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);

        // The request code is fixed at 0, so the caller must use 0 to recognize the contact
        // result.
        activity.startActivityForResult(pickContact, 0);
    }

    /**
     * 打开二维码扫描
     */
    public static void scanQrCode(Activity activity, int requestCode) {
        Intent scan = new Intent(activity,ScanQrCodeActivity.class);

        activity.startActivityForResult(scan,requestCode);
    }
}
