/*
 * Request body naming a consultant and a user, serialized by Gson as consultant_id and user_id.
 * Both fields are nullable and stay unset until their setters are called.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.view.doctor_profile.model;

import com.google.gson.annotations.SerializedName;

public class SingleConsultantsRequest {

	@SerializedName("consultant_id")
	private Integer consultant_id;

	@SerializedName("user_id")
	private Integer user_id;

	public Integer getConsultant_id(){
		return consultant_id;
	}

	public Integer getUser_id(){
		return user_id;
	}

	public void setConsultant_id(Integer consultant_id){
		this.consultant_id = consultant_id;
	}

	public void setUser_id(Integer user_id){
		this.user_id = user_id;
	}
}
