/*
 * Shows a dialog listing a device's candidate house addresses and binds the tapped one to that
 * device. The device id arrives through the fragment arguments and is read in onCreate. It is used
 * both to load the list and to build the add request. The presenter is created and asked for data
 * in initViews, which runs from onActivityCreated. It is attached in onResume and detached in
 * onStop, and it answers through showData, addSuccess, showMessage and showError. Tapping a row
 * records selectedHouse, and confirm turns it into a UserDeviceAddressAddParam. A successful add
 * closes the dialog and then tells the optional OnAddedListener.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornefen.aj.R;
import com.tornefen.aj.contract.set.LockAddressContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.UserHouse;
import com.tornefen.aj.params.UserDeviceAddressAddParam;
import com.tornefen.aj.presenter.LockAddressPresenter;
import com.tornefen.aj.ui.lock.AddressAddActivity;
import com.tornefen.aj.ui.lock.adapter.HouseAddressAdapter;
import com.tornefen.aj.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 选择绑定设备地址
 */

public class AddressFragment extends DialogFragment implements LockAddressContract.View, BaseQuickAdapter.OnItemClickListener {

  private View rootView;
  private RecyclerView recyclerView;
  private LinearLayoutManager layoutManager;
  private LinearLayout addLayout;
  private TextView confirmButton;
  private ImageView cancelButton;
  private LockAddressContract.Presenter presenter;

  private HouseAddressAdapter adapter;

  private String deviceId;
  /**
   * Null until a row is tapped; while it is null the confirm button does nothing.
   */
  private UserHouse selectedHouse;

  private OnAddedListener listener;

  /**
   * Putting the id into setArguments rather than a field lets onCreate read it back after the
   * framework recreates the fragment.
   */
  public static AddressFragment newInstance(String deviceId) {
    AddressFragment addressFragment = new AddressFragment();
    Bundle bundle = new Bundle();
    bundle.putString("deviceId", deviceId);
    addressFragment.setArguments(bundle);
    return addressFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    // A window feature must be requested before the dialog's content is set, which is why this
    // runs ahead of inflation. The transparent background leaves only the inflated layout visible.
    getDialog().requestWindowFeature(STYLE_NO_TITLE);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    rootView = inflater.inflate(R.layout.layout_address_dialog, container);
    return rootView;
  }

  public void setListener(OnAddedListener listener) {
    this.listener = listener;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The parameter adapter is the one that fired the click. Only this.adapter registers this
    // listener, so both are the same HouseAddressAdapter, which is told which position to mark as
    // selected.
    selectedHouse = (UserHouse) adapter.getItem(position);
    this.adapter.updateSelection(true, position);
  }

  @Override
  public void showMessage(String code, String message) {
    ToastUtils.getInstance().showToast(getContext(), message);
  }

  @Override
  public void showError(Throwable e) {
    ToastUtils.getInstance().showToast(getContext(), getString(R.string.opera_fail));
  }

  protected void initViews() {
    // One presenter instance serves both the initial load and the later add request.
    presenter = new LockAddressPresenter();
    presenter.loadData(deviceId);
    recyclerView = rootView.findViewById(R.id.recyclerView);
    addLayout = rootView.findViewById(R.id.layout_add);
    confirmButton = rootView.findViewById(R.id.btn_confirm);
    cancelButton = rootView.findViewById(R.id.btn_cancel);
    layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);

    adapter = new HouseAddressAdapter();
    adapter.setOnItemClickListener(this);

    recyclerView.setAdapter(adapter);

    // Adding a new address moves to AddressAddActivity with the same device id and closes this
    // dialog, so the list is not reloaded here.
    addLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AddressAddActivity.start(getActivity(), deviceId);
        dismiss();
      }
    });

    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Without a tapped row the click is ignored. Otherwise the request copies the house id,
        // community name and address from the selected UserHouse.
        if (selectedHouse != null) {
          UserDeviceAddressAddParam param = new UserDeviceAddressAddParam();
          param.setDeviceId(deviceId);
          param.setHouseId(selectedHouse.getHouseId());
          param.setCommunityName(selectedHouse.getCommunityName());
          param.setRealtyAdress(selectedHouse.getRealtyAdress());
          presenter.addDeviceAddress(param);
        }
      }
    });

    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
  }

  @Override
  public void addSuccess(ErrorVo errorVo) {
    ToastUtils.getInstance().showToast(getContext(), getString(R.string.opera_success));
    // The dialog is dismissed before the listener runs, so onAdded sees it already closing.
    dismiss();

    if (listener != null) {
      listener.onAdded();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //スタイルを設定する。
    setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);

    // With no arguments, deviceId stays null and is passed as null to loadData and to the add
    // request.
    if (getArguments() != null) {
      deviceId = getArguments().getString("deviceId");
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initViews();
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      DisplayMetrics metrics = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
      // The width is 80% of the screen width, truncated to int: a 1080 px display gives 864 px.
      // The height wraps the content.
      dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Pairs with attachView in onResume, so the view is attached only between those two callbacks.
    presenter.detachView();
  }

  @Override
  public void showData(List<UserHouse> list) {
    // setNewData replaces the adapter's whole list with the loaded houses.
    adapter.setNewData(list);
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.attachView(this);
  }

  /**
   * Host callback, fired only from addSuccess, after the dialog has been dismissed.
   */
  public interface OnAddedListener{
    void onAdded();
  }
}
