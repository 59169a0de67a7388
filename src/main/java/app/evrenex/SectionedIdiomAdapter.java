/*
 * Shows a list of idioms in a RecyclerView as coloured title cards, mixed with retry and loading
 * rows, and lets a fast scroller jump by first letter. getItemViewType picks a row type for each
 * list element, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it.
 * Tapping a card opens the detail screen with the idiom's fields, which are first decoded from
 * Base64 when the adapter was built with that flag. The list is shared by reference with the
 * caller and is read again at tap time. getSections must run before getPositionForSection, because
 * it fills the section start table that the latter reads.
 */
package app.evrenex;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import helium.idioms.phrases.learnenglish.R;
import helium.wordoftheday.learnenglish.vocab.WordDetailActivity;

import app.model.Idiom;
import model.RemoveAdsItem;
import model.RetryItem;
import fragments.WordListHost;

import java.util.ArrayList;
import java.util.List;

// ============================ View Handling ============================

public class SectionedIdiomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {

	// Variables for card creation
	private Context context;
	/**
	 * Mixed list of Idiom entries, RetryItem, RemoveAdsItem and null placeholders; the caller's
	 * reference is kept as is, so the caller's changes show up here once the adapter is notified.
	 */
	private ArrayList<Object> items;

	private LayoutInflater inflater;
	private Fragment fragment;
	/**
	 * When true, meaning and example hold Base64 text that is decoded as UTF-8 only when a card is
	 * tapped; titles are always shown as stored.
	 */
	private boolean base64Encoded;

	String headerText = "";
	String titleText = "";
	String footerText = "";

	/**
	 * List positions where each first letter first appears, parallel to the array getSections
	 * returns; null until getSections has run.
	 */
	private ArrayList<Integer> sectionStarts;

	public SectionedIdiomAdapter(Context context, Fragment fragment, ArrayList<Object> items, boolean base64Encoded) {
		this.context = context;
		this.items = items;
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(context);
		this.base64Encoded = base64Encoded;
	}

	@Override
	public int getItemViewType(int position) {
		// Type codes are 3 for retry, 4 for remove-ads, 1 for any other non-null element (an idiom
		// card) and 2 for a null placeholder. The instanceof checks must come before the null
		// test, or retry and remove-ads items would be typed as cards.
		if (items.get(position) instanceof RetryItem) {
			return 3;
		} else if (items.get(position) instanceof RemoveAdsItem) {
			return 4;
		} else if (items.get(position) != null) {
			return 1;
		} else {
			return 2;
		}
	}

	public Object[] getSections() {
		List sections = new ArrayList(26);
		sectionStarts = new ArrayList<>(26);
		// Example: titles Ace, all and Bite at positions 0 to 2 give sections A and B with starts
		// 0 and 2; lower case is folded to upper, and only the first position of each letter is
		// recorded.
		for (int i = 0, size = items.size(); i < size; i++) {
			// Elements that are not Idiom, null placeholders and empty titles throw here and are
			// skipped, so they start no section.
			try {
				String section = String.valueOf(((Idiom) items.get(i)).title.charAt(0)).toUpperCase();
				if (!sections.contains(section)) {
					sections.add(section);
					sectionStarts.add(i);
				}
			} catch (Exception e) {
			}
		}
		return sections.toArray(new String[0]);
	}

	public int getPositionForSection(int section) {
		// Reads the table filled by getSections; a section index past its end throws
		// IndexOutOfBoundsException.
		return sectionStarts.get(section);
	}

	public int getSectionForPosition(int position) {
		return 0;
	}

	// ============================ Recycler View - methods ============================

	// Returns the size of the list
	@Override
	public int getItemCount() {
		if (items == null) {
			return 0;
		}
		else {
			return items.size();
		}
	}

	// Inflate the layout for each view holder
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// Only types 1 and 3 get their own layout; type 2, type 4 and any other value inflate the
		// loading row.
		if (viewType == 1) {
			View itemView = inflater.inflate(R.layout.layout_wordcard2, viewGroup, false);
			return new IdiomCardHolder(itemView);
		}
		else if (viewType == 3) {
			View itemView = inflater.inflate(R.layout.template_retry, viewGroup, false);
			return new IdiomRetryHolder(itemView);
		}
		else {
			// default layout for all other items
			View itemView = inflater.inflate(R.layout.item_loading, viewGroup, false);
			return new IdiomLoadingHolder(itemView);
		}
	}

	// Setting data for each card
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
		if (viewHolder instanceof IdiomCardHolder) {
			final IdiomCardHolder holder = (IdiomCardHolder) viewHolder;

			// Set various background colours
			int gradientValue = (viewHolder.getAdapterPosition() % 5) + 1;
			// The colour index cycles 1 to 5 with position, e.g. position 7 gives 7 % 5 + 1 = 3.
			// If the holder has no adapter position (-1), the value is 0, no case matches and the
			// recycled background stays as it was.
			switch (gradientValue) {
				case 1:
					holder.background.setBackground(ContextCompat.getDrawable(context, R.drawable.background_gradient_1));
					break;
				case 2:
					holder.background.setBackground(ContextCompat.getDrawable(context, R.drawable.background_gradient_2));
					break;
				case 3:
					holder.background.setBackground(ContextCompat.getDrawable(context, R.drawable.background_gradient_3));
					break;
				case 4:
					holder.background.setBackground(ContextCompat.getDrawable(context, R.drawable.background_gradient_4));
					break;
				case 5:
					holder.background.setBackground(ContextCompat.getDrawable(context, R.drawable.background_gradient_5));
					break;
			}

			// Only the title is bound; the content view is left untouched, and date and source are
			// hidden once in the holder.
			holder.title.setText(((Idiom) items.get(viewHolder.getAdapterPosition())).title);

			// On click, setup and go to detail screen
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Fields are read at tap time through the current adapter position, so the
					// card follows moves. If the holder has been removed or decoding fails, the
					// exception is swallowed and no screen opens.
					try {
						Intent intent = new Intent(context, WordDetailActivity.class);
						// The same colour index the card shows is passed along, with a flag
						// marking the idiom as local.
						intent.putExtra("gradientValue", gradientValue);
						intent.putExtra("isLocalIdiom", true);
						intent.putExtra("title", ((Idiom) items.get(viewHolder.getAdapterPosition())).title);
						if (base64Encoded) {
							// The decoded meaning and example are joined as Definition :
							// meaning<br>Usage : usage, one string split by an HTML line break.
							// The charset-name form of new String declares a checked exception,
							// which the try covers.
							byte[] dataMeaning = Base64.decode(((Idiom) items.get(viewHolder.getAdapterPosition())).meaning, Base64.DEFAULT);
							String meaning = new String(dataMeaning, "UTF-8");
							byte[] dataUsage = Base64.decode(((Idiom) items.get(viewHolder.getAdapterPosition())).example, Base64.DEFAULT);
							String usage = new String(dataUsage, "UTF-8");

							String description = "Definition : " + meaning + "<br>" + "Usage : " + usage;
							Log.e("description1", description);
							intent.putExtra("description", description);
						} else {
							// Without Base64 the stored fields go in unchanged, meaning first,
							// with no Definition prefix.
							intent.putExtra("description", ((Idiom) items.get(viewHolder.getAdapterPosition())).meaning + "<br>" + "Usage : " + ((Idiom) items.get(viewHolder.getAdapterPosition())).example);
							Log.e("description2", ((Idiom) items.get(viewHolder.getAdapterPosition())).meaning + "<br>" + "Usage : " + ((Idiom) items.get(viewHolder.getAdapterPosition())).example);
						}

						intent.putExtra("id", ((Idiom) items.get(viewHolder.getAdapterPosition())).id);
						context.startActivity(intent);
					} catch (Exception ex) {
					}
				}
			});
			holder.bookmark.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					holder.bookmark.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.star_full));
				}
			});
		} else if (viewHolder instanceof IdiomRetryHolder) {
			// The hosting fragment must implement WordListHost, or the tap throws
			// ClassCastException; each tap calls reload(true) on it.
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((WordListHost) fragment).reload(true);
				}
			});
		} else {
			((IdiomLoadingHolder) viewHolder).progressBar.setIndeterminate(true);
		}
	}

	// ============================ Specific View Holders ============================

	// For view holders - standard items

	private class IdiomCardHolder extends RecyclerView.ViewHolder {
		LinearLayout background;
		TextView title;
		TextView content;
		TextView date;
		TextView source;
		ImageView bookmark;

		/**
		 * Idiom cards show only a title and bookmark, so source and date are hidden once, when the
		 * holder is created, rather than on every bind.
		 */
		private IdiomCardHolder(View itemView) {
			super(itemView);
			background = itemView.findViewById(R.id.backgroundLinear);
			title = itemView.findViewById(R.id.titleTextView);
			content = itemView.findViewById(R.id.contentTextView);
			date = itemView.findViewById(R.id.date);
			source = itemView.findViewById(R.id.source);
			bookmark = itemView.findViewById(R.id.bookmarkButton);
			source.setVisibility(View.GONE);
			date.setVisibility(View.GONE);
		}
	}

	// For view holders - loading items
	private class IdiomLoadingHolder extends RecyclerView.ViewHolder {
		/**
		 * Set indeterminate in onBindViewHolder each time the row is bound.
		 */
		public ProgressBar progressBar;

		IdiomLoadingHolder(View itemView) {
			super(itemView);
			progressBar = itemView.findViewById(R.id.progressBar1);
		}
	}

	// For view holders - retry items
	private class IdiomRetryHolder extends RecyclerView.ViewHolder {
		public ProgressBar progressBar;

		IdiomRetryHolder(View itemView) {
			super(itemView);
			progressBar = itemView.findViewById(R.id.progressBar1);
		}
	}
}
