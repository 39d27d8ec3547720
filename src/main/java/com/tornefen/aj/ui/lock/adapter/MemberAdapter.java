/*
 * A RecyclerView adapter over a list of lock users that it owns, filled through setMembers,
 * addMembers and removeMember. Each row inflates list_item_member and shows the nickname, the lock
 * user id as text and a male avatar. With showSos set, getItemViewType separates members whose SOS
 * flag is 1 from the rest; without it every member is type 0, and onCreateViewHolder inflates the
 * same view for each type.
 */
package com.tornefen.aj.ui.lock.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.LockUserInfo;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private LayoutInflater inflater = null;
  /**
   * 当前 ACTIVITY
   */
  private Activity activity;
  private List<LockUserInfo> members;
  /**
   * Fixed at construction; decides whether view types 1 and 2 are used at all.
   */
  private boolean showSos;

  public MemberAdapter(Activity context,boolean showSos) {
    this.activity = context;
    this.showSos = showSos;
    inflater = LayoutInflater.from(this.activity);
    members = new ArrayList<>();
  }

  /**
   * Returns the live internal list; changing it directly skips the notify calls.
   */
  public List<LockUserInfo> getMembers() {
    return members;
  }

  /**
   * position must be in range; only that single removal is notified.
   */
  public void removeMember(int position){
    members.remove(position);
    notifyItemRemoved(position);
  }

  public void setMembers(List<LockUserInfo> members) {
    // Clearing first leaves the start position at 0, so a non-null list always takes the full
    // refresh branch of addMembers.
    this.members.clear();
    addMembers(members);
  }

  /**
   * A null list is ignored. Appending to a non-empty list notifies only the new range as
   * inserted: with 10 existing and 5 new, start is 10 and count is 5. An empty old or new list
   * forces a full refresh.
   */
  public void addMembers(List<LockUserInfo> newMembers) {
    if(newMembers != null) {
      final int positionStart = this.members.size();
      final int itemCount = newMembers.size();
      members.addAll(newMembers);
      if(positionStart > 0 && itemCount > 0) {
        notifyItemRangeInserted(positionStart, itemCount);
      } else {
        notifyDataSetChanged();
      }
    }
  }

  @Override
  public int getItemCount() {
    return members == null ? 0 : members.size();
  }

  @Override
  public int getItemViewType(int position) {
    LockUserInfo info = members.get(position);
    // With showSos, an SOS flag of 1 gives 1 and a null or any other value gives 2; without it,
    // every member is 0.
    return showSos ? (info.getSosSet() != null && info.getSosSet() == 1 ? 1 : 2) : 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    MemberViewHolder itemHolder = (MemberViewHolder) holder;
    LockUserInfo member = members.get(position);
    if(member != null) {
      itemHolder.nameView.setText(member.getNickName());
      // The phone view shows the numeric lock user id, not a phone number; for example, 12 becomes
      // "12".
      itemHolder.phoneView.setText(String.valueOf(member.getLockUserId()));
      itemHolder.avatarView.setImageResource(R.mipmap.ic_avatar_male);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.list_item_member, parent, false);
    return new MemberViewHolder(view);
  }

  /**
   * Looks up the three row views once per inflated item for reuse in onBindViewHolder.
   */
  static class MemberViewHolder extends RecyclerView.ViewHolder {
    ImageView avatarView;
    TextView nameView;
    TextView phoneView;

    public MemberViewHolder(View itemView) {
      super(itemView);
      avatarView = itemView.findViewById(R.id.iv_image);
      nameView = itemView.findViewById(R.id.tv_name);
      phoneView = itemView.findViewById(R.id.tv_phone);
    }
  }
}
