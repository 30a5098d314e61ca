/*
 * Row holder for the folder list. It looks up each child view of the row once, in the constructor.
 * Taps and long presses on the row go to FileSorter together with the owning FileListAdapter and
 * the position from d(). The edit view gets a listener of its own.
 */
package app.filebrowser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.FileSorter;

import brivelin.app.main.R;

import recycler.ViewHolderBase;

public final class FolderViewHolder extends ViewHolderBase implements View.OnLongClickListener, View.OnClickListener {
   public final TextView detailView;
   public final ImageView mediaTypeView;
   public final TextView durationView;
   public final ImageView thumbView;
   public final View checkView;
   public final TextView subtitleView;
   public final FileListAdapter owner;
   public final View contentView;
   public final View editView;
   public final ImageView thumbIcon;
   public final View detailContainer;
   public final TextView titleView;
   public final View itemView;

   public FolderViewHolder(View itemView, FileListAdapter owner) {
      super(itemView);
      this.owner = owner;
      // The holder is both listeners for the whole row. The edit view below gets its own
      // app.ClickListener (tag 13), so taps on it are handled there and not by the row handlers.
      itemView.setOnLongClickListener(this);
      itemView.setOnClickListener(this);
      this.itemView = itemView;
      this.editView = itemView.findViewById(R.id.papp_edit);
      this.contentView = itemView.findViewById(R.id.lxfm_fol_act_cont);
      this.checkView = itemView.findViewById(R.id.lxfm_fol_act_check);
      this.thumbView = (ImageView)itemView.findViewById(R.id.lxfm_fol_act_thumb);
      this.thumbIcon = (ImageView)itemView.findViewById(R.id.lxfm_fol_act_thumb_icon);
      this.titleView = (TextView)itemView.findViewById(R.id.lxfm_fol_act_title);
      this.subtitleView = (TextView)itemView.findViewById(R.id.lxfm_fol_act_title1);
      this.detailView = (TextView)itemView.findViewById(R.id.lxfm_fol_act_title2);
      this.detailContainer = itemView.findViewById(R.id.lxfm_fol_act_dcont);
      this.mediaTypeView = (ImageView)itemView.findViewById(R.id.lxfm_fol_act_mtype);
      this.durationView = (TextView)itemView.findViewById(R.id.lxfm_fol_act_mdur);
      this.editView.setOnClickListener(new app.ClickListener(13, this));
   }

   @Override
   public final void onClick(View view) {
      // The position is read at click time and not stored, because a holder is reused for other
      // rows.
      int position = this.d();
      FileSorter.onItemClick(this.owner, position, this);
   }

   @Override
   public final boolean onLongClick(View view) {
      // The FileSorter result is returned as is; true consumes the long press, so no plain click
      // follows it.
      int position = this.d();
      return FileSorter.onItemLongClick(this.owner, position, this);
   }
}
