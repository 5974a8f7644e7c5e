/*
 * Saves the tapped category's id to the SaveCategoryId preferences, then asks the adapter to load
 * menu branding. The static MenuCategoryAdapter.navigatingToMenu flag gates each tap: it is
 * cleared on entry and set again only when the offline dialog is closed with Back, so later taps
 * do nothing in the meantime.
 */
package app.menu2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import app.mapui.LoadingDialog;
import caltaDex.BusinessApp.utills.Internet_Service;

/**
 * When Internet_Service.isConnected is false, the static LoadingDialog opens with the adapter's
 * styling, and its OK button repeats the save only if a connection exists by then. The preference
 * file is cleared before each write, and a null or empty categoryId is stored as an empty string,
 * so CategoryId is always present afterwards. The key listener returns true for every key, so the
 * dialog consumes all key events.
 */
public class CategorySaveClickListener implements View.OnClickListener { public final MenuCategoryAdapter fragment; public final int position; public CategorySaveClickListener(MenuCategoryAdapter adapter, int index) { fragment = adapter; position = index; } @Override public void onClick(View v) { if (MenuCategoryAdapter.navigatingToMenu) { MenuCategoryAdapter.navigatingToMenu = false; if (Internet_Service.isConnected) { SharedPreferences.Editor sp = fragment.activity.getSharedPreferences("SaveCategoryId", Context.MODE_PRIVATE).edit(); sp.clear(); if (fragment.items.get(position).categoryId != null && !TextUtils.isEmpty(fragment.items.get(position).categoryId)) sp.putString("CategoryId", fragment.items.get(position).categoryId); else sp.putString("CategoryId", ""); sp.commit(); fragment.loadMenuBranding(); } else { /* offline: show the dialog and retry from its button */ LoadingDialog.show(fragment.activity, MenuCategoryAdapter.fontStyle, MenuCategoryAdapter.buttonFontStyle, MenuCategoryAdapter.tabColor, MenuCategoryAdapter.buttonTextColorSetting, MenuCategoryAdapter.buttonShadowColor, MenuCategoryAdapter.buttonOpacity, MenuCategoryAdapter.buttonHighlightColor); LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { if (Internet_Service.isConnected) { LoadingDialog.dialog.cancel(); SharedPreferences.Editor sp = fragment.activity.getSharedPreferences("SaveCategoryId", Context.MODE_PRIVATE).edit(); sp.clear(); if (fragment.items.get(position).categoryId != null && !TextUtils.isEmpty(fragment.items.get(position).categoryId)) sp.putString("CategoryId", fragment.items.get(position).categoryId); else sp.putString("CategoryId", ""); sp.commit(); fragment.loadMenuBranding(); } } }); LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() { @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) { if (keyCode == KeyEvent.KEYCODE_BACK) { MenuCategoryAdapter.navigatingToMenu = true; LoadingDialog.dialog.dismiss(); } return true; } }); } } } }
