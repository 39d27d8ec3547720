/*
 * Dialog that asks for a device number and passes the trimmed, non-empty value to an
 * OnDeviceInputListener. Setup is spread over the fragment lifecycle. onCreate picks a title-less
 * dialog style, and onCreateView inflates the layout into rootView. onActivityCreated then wires
 * the buttons through initViews, which needs rootView already set. Finally onStart widens the
 * window to 80% of the screen. The caller supplies the listener through setListener.
 */
package com.tornefen.aj.ui.work.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tornefen.aj.R;
import com.tornefen.aj.util.ToastUtils;

/**
 * @Name: DeviceFragment
 * @Description: 输入设备号
 */
public class DeviceFragment extends DialogFragment {
	private View rootView;
	private EditText inputEditText;
	private TextView confirmView;
	private TextView cancelView;

	private OnDeviceInputListener listener;

	public static DeviceFragment newInstance() {
		DeviceFragment fragment = new DeviceFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The window loses its title and gets a transparent background, so only the inflated
		// layout's own shape shows.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		rootView = inflater.inflate(R.layout.layout_dialog_device, container);

		return rootView;
	}

	public void setListener(OnDeviceInputListener listener) {
		this.listener = listener;
	}


	/**
	 * Called from onActivityCreated, after onCreateView has set rootView; calling it earlier would
	 * dereference a null rootView.
	 */
	protected void initViews() {
		inputEditText = rootView.findViewById(R.id.et_content);
		confirmView = rootView.findViewById(R.id.alertConfirm);
		cancelView = rootView.findViewById(R.id.alertCancel);

		confirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Whitespace-only input trims to empty, so it is rejected with a toast and the
				// dialog stays open.
				String deviceNo = inputEditText.getText().toString().trim();
				if (TextUtils.isEmpty(deviceNo)) {
					ToastUtils.getInstance().showToast(rootView.getContext(), rootView.getContext().getString(R.string.input_device));
					return;
				}
				// Confirm closes the dialog only when a listener is present; with none set, a
				// valid entry leaves the dialog open.
				if (listener != null) {
					listener.onInput(deviceNo);
					dismiss();
				}
			}
		});
		cancelView.setOnClickListener((v) -> {
			dismiss();
		});
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Width is 80% of the display width in pixels, truncated: a 1080 px display gives 864.
			// The height follows the content.
			dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

	public interface OnDeviceInputListener {
		void onInput(String deviceNo);
	}

}
