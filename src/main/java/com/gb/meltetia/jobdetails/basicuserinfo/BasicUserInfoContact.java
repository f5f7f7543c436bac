/*
 * Declares the contract for submitting a user's sex and province, city and area names. The view is
 * told only when the submit succeeds.
 */
package com.gb.meltetia.jobdetails.basicuserinfo;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface BasicUserInfoContact {

	public interface View extends BaseView{

		void improveBasicInformationSuccess();

	}

	public interface Presenter extends BasePresenter{

		void improveBasicInformation(String Sex,String ProvinceName,String CityName,String AreasName);

	}

}
