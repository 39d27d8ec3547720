/*
 * A plain RecyclerView adapter over a member list it owns, which callers fill through setMembers,
 * addMembers and removeMember. Every row inflates list_item_member and shows the nickname, the
 * mobile, and an admin or male avatar. getItemViewType sorts each member using the signed-in
 * account, the constructor's type and remoteToken, while onCreateViewHolder inflates the same
 * layout for every type.
 */
package com.tornefen.aj.ui.lock.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornefen.aj.R;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.entity.UserHouseLock;

import java.util.ArrayList;
import java.util.List;

public class LockMemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private LayoutInflater inflater = null;
  /**
   * 当前 ACTIVITY
   */
  private Activity activity;
  private List<UserHouseLock> members;
  private short type;
  private String remoteToken;
  private ItemCallback callback = null;

  public LockMemberListAdapter(Activity context,short type,String remoteToken) {
    this.activity = context;
    inflater = LayoutInflater.from(this.activity);
    // The adapter owns this list; setMembers and addMembers copy entries into it rather than
    // keeping the caller's list.
    members = new ArrayList<>();
    this.type = type;
    this.remoteToken = remoteToken;
  }

  /**
   * Returns the live internal list; changing it directly bypasses the notify calls.
   */
  public List<UserHouseLock> getMembers() {
    return members;
  }

  /**
   * position must be in range; the removal is notified as a single item so RecyclerView can
   * animate it.
   */
  public void removeMember(int position){
    members.remove(position);
    notifyItemRemoved(position);
  }

  public void setMembers(List<UserHouseLock> members) {
    // Clearing first leaves the start position at 0, so a non-null list always gets a full refresh
    // in addMembers.
    this.members.clear();
    addMembers(members);
  }

  /**
   * Null is ignored. With 4 existing and 3 new, only the range starting at 4 with count 3 is
   * notified as inserted. An empty old or new list triggers a full refresh.
   */
  public void addMembers(List<UserHouseLock> newMembers) {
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
    UserHouseLock info = members.get(position);
    // Type 0 is the signed-in account. When type is 1, a non-admin member is 1 with no remote
    // token, 3 when remoteOpen is 1, and 4 otherwise; everyone else is 2. For example, type 1 with
    // a token and a non-admin whose remoteOpen is null gives 4.
    return CommonUtils.isCurrentAccount(info.getMobile()) ? 0 : (type == 1 && info.getIsAdmin() != 1 ? (TextUtils.isEmpty(remoteToken) ? 1 : (info.getRemoteOpen() != null && info.getRemoteOpen() == 1 ? 3 : 4)) : 2 );
  }

  public interface ItemCallback{
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder returns only MemberListViewHolder instances.
    MemberListViewHolder itemHolder = (MemberListViewHolder) holder;
    UserHouseLock member = members.get(position);
    if(member != null) {
      itemHolder.nameView.setText(member.getNickName());
      itemHolder.phoneView.setText(member.getMobile());
      itemHolder.avatarView.setImageResource(member.getIsAdmin() == 1 ? R.mipmap.ic_avatar_admin : R.mipmap.ic_avatar_male);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.list_item_member, parent, false);
    return new MemberListViewHolder(view);
  }

  /**
   * Looks up the three row views once per inflated item, so binding does not repeat findViewById.
   */
  static class MemberListViewHolder extends RecyclerView.ViewHolder {
    ImageView avatarView;
    TextView nameView;
    TextView phoneView;

    public MemberListViewHolder(View itemView) {
      super(itemView);
      avatarView = itemView.findViewById(R.id.iv_image);
      nameView = itemView.findViewById(R.id.tv_name);
      phoneView = itemView.findViewById(R.id.tv_phone);
    }
  }
}
