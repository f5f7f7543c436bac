/*
 * Connects StoreEntryActivity's annotated fields and click methods to its layout. The constructor
 * looks up each id in the activity's window decor view and assigns the views to the activity's
 * fields. For the four clickable views, it also attaches listeners that call the matching click
 * method, and it keeps those four views so that unbind can detach them. unbind clears every field
 * and listener and may run only once per binding.
 */
package com.gb.meltetia.modules.store.storeEntry;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;
import com.meltetia.commonlibrary.view.InfoInputView;
import com.meltetia.commonlibrary.view.ItemLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class StoreEntryActivity_ViewBinding implements Unbinder {
  private StoreEntryActivity target;

  private View view7f0905b8;

  private View view7f090250;

  private View view7f0902c7;

  private View view7f0902a6;

  /**
   * Uses the whole window content as the search root, so the activity's layout must already be
   * set.
   */
  public StoreEntryActivity_ViewBinding(StoreEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreEntryActivity_ViewBinding(final StoreEntryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout lacks the id,
    // so a renamed id fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'click2Commit'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view7f0905b8 = view;
    // The debouncing listener ignores clicks that follow too quickly after the previous one, so a
    // fast double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Commit(p0);
      }
    });

    // Fields without a click method are only looked up and cast to their declared type.
    target.iivName = Utils.findRequiredViewAsType(source, R.id.iiv_name, "field 'iivName'", InfoInputView.class);
    view = Utils.findRequiredView(source, R.id.il_store_location, "field 'ilProvinceCityDistrict' and method 'click2CityChoose'");
    target.ilProvinceCityDistrict = Utils.castView(view, R.id.il_store_location, "field 'ilProvinceCityDistrict'", ItemLayout.class);
    view7f090250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2CityChoose(p0);
      }
    });

    target.iivStoreAddressDetails = Utils.findRequiredViewAsType(source, R.id.iiv_store_address_details, "field 'iivStoreAddressDetails'", InfoInputView.class);
    target.iivContactName = Utils.findRequiredViewAsType(source, R.id.iiv_contact_name, "field 'iivContactName'", InfoInputView.class);
    target.iivContactMobile = Utils.findRequiredViewAsType(source, R.id.iiv_contact_mobile, "field 'iivContactMobile'", InfoInputView.class);
    view = Utils.findRequiredView(source, R.id.iv_store_image, "field 'ivStoreImage' and method 'click2ChangeLogo'");
    target.ivStoreImage = Utils.castView(view, R.id.iv_store_image, "field 'ivStoreImage'", RoundedImageView.class);
    view7f0902c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2ChangeLogo(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'ivBusinessLicense' and method 'click2ChangeBusinessLicenceImage'");
    target.ivBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'ivBusinessLicense'", RoundedImageView.class);
    view7f0902a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2ChangeBusinessLicenceImage(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreEntryActivity target = this.target;
    // A second call throws, since target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommit = null;
    target.iivName = null;
    target.ilProvinceCityDistrict = null;
    target.iivStoreAddressDetails = null;
    target.iivContactName = null;
    target.iivContactMobile = null;
    target.ivStoreImage = null;
    target.ivBusinessLicense = null;

    // Detaches the listeners so the held views no longer reference the activity.
    view7f0905b8.setOnClickListener(null);
    view7f0905b8 = null;
    view7f090250.setOnClickListener(null);
    view7f090250 = null;
    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
    view7f0902a6.setOnClickListener(null);
    view7f0902a6 = null;
  }
}
