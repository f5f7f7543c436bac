/*
 * Builds the company-page header once by inflating its layout into itself and keeping the child
 * views in fields. setDetails then fills those same views from a CompanyDetails object, so it can
 * be called again to refresh the header. The inflate must come before the lookups, because
 * findViewById searches only the views already attached.
 */
package com.gb.meltetia.modules.company;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gb.meltetia.R;
import com.meltetia.commonlibrary.util.glide.GlideUtils;

/**
 * Header of the company page's job list: logo, name, certification, nature and size, address,
 * description and the number of open jobs.
 */
public class CompanyDetailsHeader extends LinearLayout {

    private ImageView ivLogo;
    private TextView tvName;
    private TextView tvCertification;
    private TextView tvNatureSize;
    private TextView tvAddress;
    private TextView tvDescription;
    private TextView tvJobCount;

    public CompanyDetailsHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Passing true attaches the layout's views as children of this LinearLayout, which is what
        // lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.widget_company_details_header, this, true);
        ivLogo = findViewById(R.id.iv_company_logo);
        tvName = findViewById(R.id.tv_company_name);
        tvCertification = findViewById(R.id.tv_company_certification);
        tvNatureSize = findViewById(R.id.tv_company_nature_size);
        tvAddress = findViewById(R.id.tv_company_address);
        tvDescription = findViewById(R.id.tv_company_description);
        tvJobCount = findViewById(R.id.tv_company_job_count);
    }

    /**
     * Null details leave the header as it is. Nature and size are joined with " | ", leaving out
     * an empty one.
     */
    public void setDetails(Context context, CompanyDetails details) {
        if (details == null) {
            return;
        }
        // The logo is loaded with the caller's context, not the view's own.
        GlideUtils.loadEnterprise(context, details.getLogo(), ivLogo);
        tvName.setText(details.getName());
        // The badge is hidden again when a refresh brings a company without certification.
        tvCertification.setVisibility(details.isCertification() ? VISIBLE : GONE);

        // Nature "A" with size "B" gives "A | B", "A" with an empty size gives "A", and both empty
        // give an empty text on a view that stays visible.
        StringBuilder natureSize = new StringBuilder();
        if (!TextUtils.isEmpty(details.getNature())) {
            natureSize.append(details.getNature());
        }
        if (!TextUtils.isEmpty(details.getSize())) {
            if (natureSize.length() > 0) {
                natureSize.append(" | ");
            }
            natureSize.append(details.getSize());
        }
        tvNatureSize.setText(natureSize);

        tvAddress.setText(details.getAddress());
        // The text is set even when it is empty, so a later refresh with an address shows it
        // again.
        tvAddress.setVisibility(TextUtils.isEmpty(details.getAddress()) ? GONE : VISIBLE);
        // An empty description shows the placeholder instead of a blank area.
        tvDescription.setText(TextUtils.isEmpty(details.getDescription()) ? "暂无介绍" : details.getDescription());
        // A job number of 3 reads "在招职位（3）".
        tvJobCount.setText("在招职位（" + details.getJobNumber() + "）");
    }
}
