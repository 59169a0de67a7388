/*
 * Shows a mixed list of word cards, retry and loading rows, remove-ads offers and in-house banner
 * views in a RecyclerView. getItemViewType maps each element to one of five row types,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it. Word cards get a
 * cycling gradient, an HTML description (decoded from Base64 when flagged) and a formatted date,
 * and a tap opens one of two detail screens. Price text for remove-ads rows lives in adapter
 * fields set by setPriceInfo and is applied when those rows bind. The activity must be a
 * NewMainActivity and the fragment a WordListHost for the remove-ads and retry taps to work.
 */
package app.evrenex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import helium.idioms.phrases.learnenglish.R;
import helium.wordoftheday.learnenglish.vocab.NewMainActivity;
import helium.wordoftheday.learnenglish.vocab.NewWordDetailActivity;
import helium.wordoftheday.learnenglish.vocab.WordDetailActivity;
import helium.wordoftheday.learnenglish.vocab.inhouseadviews.BannerAd;

import model.RemoveAdsItem;
import model.RetryItem;
import app.model.Word;
import fragments.WordListHost;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class WordCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<Object> items;
	private Activity activity;
	private Fragment fragment;
	/**
	 * When true, each word's description is Base64 text that is decoded as UTF-8 before it is
	 * shown or passed on.
	 */
	private boolean base64Encoded;

	//RemoveAdsHolder values
	String promoTitle = "";
	/**
	 * Price strings shared by every remove-ads row. All of them start empty, which keeps the price
	 * views hidden until setPriceInfo supplies values.
	 */
	String finalPrice = "";
	String discountLabel = "";
	String captionText = "";
	boolean promoVisible = true;
	/**
	 * Selects the tap target: true opens WordDetailActivity with the word's fields as extras,
	 * false opens NewWordDetailActivity with a position and, for short lists, the whole list.
	 */
	boolean useWordDetail = true;

	public WordCardAdapter(Context context, Activity activity, Fragment fragment, ArrayList<Object> items, boolean base64Encoded, String captionText, boolean useWordDetail) {
		this.context = context;
		this.activity = activity;
		this.items = items;
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(context);
		this.base64Encoded = base64Encoded;
		this.captionText = captionText;
		this.useWordDetail = useWordDetail;
	}

	@Override
	public int getItemViewType(int position) {
		// Codes are 3 for retry, 4 for remove-ads, 5 for a banner ad, 1 for any other non-null
		// element (a word card) and 2 for null, shown as a loading row. The instanceof tests must
		// precede the null test.
		if (items.get(position) instanceof RetryItem) {
			return 3;
		}
		else if (items.get(position) instanceof RemoveAdsItem) {
			return 4;
		}
		else if (items.get(position) instanceof BannerAd) {
			return 5;
		}
		else if (items.get(position) != null) {
			return 1;
		}
		else {
			return 2;
		}
	}


	public static String formatDate(String date) throws ParseException {
		// Parses a yyyy-MM-dd string and reprints it as day, short month name and year in the
		// default locale. Input that does not match throws ParseException, and the card binding
		// catches it to show the raw text.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		java.util.Date d = sdf.parse(date);
		SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy");
		return output.format(d);
	}

	/**
	 * The overload with a flag exists from Android N. Its legacy mode matches the single-argument
	 * call used on older versions.
	 */
	public static Spanned parseHtml(String htmlString) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY);
		else
			return Html.fromHtml(htmlString);
	}

	public void setPriceInfo(String finalPrice, String promoTitle, String discountLabel) {
		// All three values must be non-empty, and non-null, since length() would throw; otherwise
		// the call does nothing and the old values stay. The discount is wrapped, so 20 becomes
		// (20% off).
		if (finalPrice.length() > 0 && promoTitle.length() > 0 && discountLabel.length() > 0) {
			promoVisible = true;
			this.finalPrice = finalPrice;
			this.promoTitle = promoTitle;
			this.discountLabel = "(" + discountLabel + "% off)";
			if (items != null) {
				// Only rows 1, 11 and 21 are refreshed, each only if the list is long enough to
				// have it, which keeps notifyItemChanged inside the list range. Any other row
				// picks up the new prices on its next bind.
				if (items.size() > 1)
					notifyItemChanged(1);
				if (items.size() > 11)
					notifyItemChanged(11);
				if (items.size() > 21)
					notifyItemChanged(21);
			}
		}
	}

	public void setItems(ArrayList<Object> items) {
		this.items = items;
		// The whole list is replaced and every row is rebound; no diff of old and new items is
		// made.
		notifyDataSetChanged();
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
		// Type 2 and any unknown type fall back to the loading row.
		if (viewType == 1) {
			View itemView = inflater.inflate(R.layout.layout_wordcard2, viewGroup, false);
			return new WordCardHolder(itemView);
		}
		else if (viewType == 3) {
			View itemView = inflater.inflate(R.layout.template_retry, viewGroup, false);
			return new WordListRetryHolder(itemView);
		}
		else if (viewType == 4) {
			View itemView = inflater.inflate(R.layout.layout_remove_ads_holder, viewGroup, false);
			return new RemoveAdsHolder(itemView);
		}
		else if (viewType == 5) {
			View itemView = inflater.inflate(R.layout.inhouse_ad_holder, viewGroup, false);
			return new AdHolder(itemView);
		}
		else {
			// default layout for all other items
			View itemView = inflater.inflate(R.layout.item_loading, viewGroup, false);
			return new WordListLoadingHolder(itemView);
		}
	}

	// Setting data for each card
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
		if (viewHolder instanceof WordCardHolder) {
			final WordCardHolder holder = (WordCardHolder) viewHolder;

			// Set various background colours
			int gradientValue = (viewHolder.getAdapterPosition() % 5) + 1;
			// Position cycles the gradient 1 to 5, e.g. position 12 gives 12 % 5 + 1 = 3. With no
			// adapter position (-1) the value is 0 and the recycled background stays. The value is
			// also written into the word's stage field, so it travels with the item.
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
			((Word) items.get(viewHolder.getAdapterPosition())).stage = gradientValue;

			holder.title.setText(((Word) items.get(viewHolder.getAdapterPosition())).title);
			if (base64Encoded) {
				// The decoded bytes are read as UTF-8 and then parsed as HTML. The charset-name
				// form of new String declares UnsupportedEncodingException, hence the try.
				byte[] data = Base64.decode(((Word) items.get(viewHolder.getAdapterPosition())).description, Base64.DEFAULT);
				try {
					holder.content.setText(parseHtml(new String(data, "UTF-8")));
				} catch (Exception e) {
				}
			} else {
				holder.content.setText(parseHtml(((Word) items.get(viewHolder.getAdapterPosition())).description));
			}
			holder.source.setText(((Word) items.get(viewHolder.getAdapterPosition())).source);
			// A date that is null or not in yyyy-MM-dd form is shown as stored instead of
			// formatted.
			try {
				holder.date.setText(formatDate(((Word) items.get(viewHolder.getAdapterPosition())).date));
			} catch (Exception e) {
				holder.date.setText(((Word) items.get(viewHolder.getAdapterPosition())).date);
			}

			// On click, setup and go to detail screen
			// Item fields are read again at click time rather than captured during bind.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Either branch throws if the holder has lost its position or the item is
						// not a Word; the catch below then drops the tap and nothing opens.
						if (useWordDetail) {
							Intent intent = new Intent(context, WordDetailActivity.class);
							intent.putExtra("gradientValue", gradientValue);
							intent.putExtra("title", ((Word) items.get(viewHolder.getAdapterPosition())).title);
							if (base64Encoded) {
								// The detail screen receives the decoded text, not the Base64
								// form.
								byte[] data = Base64.decode(((Word) items.get(viewHolder.getAdapterPosition())).description, Base64.DEFAULT);
								intent.putExtra("description", new String(data, "UTF-8"));
							} else {
								intent.putExtra("description", ((Word) items.get(viewHolder.getAdapterPosition())).description);
							}
							intent.putExtra("link", ((Word) items.get(viewHolder.getAdapterPosition())).furtherLink);
							intent.putExtra("date", ((Word) items.get(viewHolder.getAdapterPosition())).date);
							intent.putExtra("source", ((Word) items.get(viewHolder.getAdapterPosition())).source);
							intent.putExtra("audioLink", ((Word) items.get(viewHolder.getAdapterPosition())).audioLink);
							intent.putExtra("id", ((Word) items.get(viewHolder.getAdapterPosition())).id);
							context.startActivity(intent);
						} else {
							Intent intent = new Intent(context, NewWordDetailActivity.class);
							Bundle b = new Bundle();
							// The position is read once and sent as currentWord, alongside the
							// word id.
							int newPosition = viewHolder.getAdapterPosition();

							// Lists of up to 30 elements travel in the bundle as a Serializable
							// ArrayList, placeholders included. Longer lists are left out, and
							// only useFile is set to true.
							if (items.size() <= 30) {
								b.putSerializable("words", items);
								b.putBoolean("useFile", false);
							}  else {
								b.putBoolean("useFile", true);
							}
							b.putInt("wordId", ((Word) items.get(viewHolder.getAdapterPosition())).id);
							b.putInt("currentWord", newPosition);
							intent.putExtras(b);
							context.startActivity(intent);
						}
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
		}
		else if (viewHolder instanceof RemoveAdsHolder) {
			// The activity passed in must be a NewMainActivity, or the tap throws
			// ClassCastException.
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((NewMainActivity) activity).removeAds();
				}
			});
			// There are three cases. A distinct promo price with no comma shows the struck-through
			// promo price, the discount and the final price, e.g. promo 4.99 against final 2.99. A
			// promo price with a comma, or one equal to the final price ignoring outer spaces,
			// hides the promo price and discount but keeps the final price. Without a promo price
			// and discount, the whole price block is hidden.
			if (promoTitle.length() > 0 && discountLabel.length() > 0 && !promoTitle.contains(",") && !promoTitle.trim().equals(finalPrice.trim())) {
				((RemoveAdsHolder) viewHolder).originalPrice.setText(promoTitle);
				((RemoveAdsHolder) viewHolder).percentageOff.setText(discountLabel);
				((RemoveAdsHolder) viewHolder).originalPrice.setVisibility(View.VISIBLE);
				((RemoveAdsHolder) viewHolder).percentageOff.setVisibility(View.VISIBLE);
				((RemoveAdsHolder) viewHolder).priceHolder.setVisibility(View.VISIBLE);
				// When finalPrice is empty, the final price view keeps its current text.
				if (finalPrice.length() > 0)
					((RemoveAdsHolder) viewHolder).finalPrice.setText(finalPrice);
			}
			else if (promoTitle.length() > 0 && discountLabel.length() > 0 && (promoTitle.contains(",") || promoTitle.trim().equals(finalPrice.trim()))) {
				((RemoveAdsHolder) viewHolder).originalPrice.setVisibility(View.GONE);
				((RemoveAdsHolder) viewHolder).percentageOff.setVisibility(View.GONE);
				((RemoveAdsHolder) viewHolder).priceHolder.setVisibility(View.VISIBLE);
				if (finalPrice.length() > 0) {
					((RemoveAdsHolder) viewHolder).finalPrice.setText(finalPrice);
				}
			}
			else {
				((RemoveAdsHolder) viewHolder).originalPrice.setVisibility(View.GONE);
				((RemoveAdsHolder) viewHolder).percentageOff.setVisibility(View.GONE);
				((RemoveAdsHolder) viewHolder).priceHolder.setVisibility(View.GONE);
			}
			((RemoveAdsHolder) viewHolder).captionText.setText(captionText);
		}
		else if (viewHolder instanceof AdHolder) {
			// The banner view itself is the list element, so the same instance is re-attached to
			// whichever holder binds its position.
			BannerAd adView = (BannerAd) items.get(viewHolder.getAdapterPosition());
			AdHolder adContainer = (AdHolder) viewHolder;
			// A view can have only one parent, so the container is emptied first. addView throws
			// if the banner is still attached elsewhere, so it is taken from that parent.
			adContainer.cardView.removeAllViews();
			if (adView.getParent() != null)
				((ViewGroup) adView.getParent()).removeView(adView);
			adContainer.cardView.addView(adView);
		}
		else if (viewHolder instanceof WordListRetryHolder) {
			// The fragment must implement WordListHost; reload(true) is called on it each time the
			// retry row is tapped.
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((WordListHost) fragment).reload(true);
				}
			});
		} else {
			((WordListLoadingHolder) viewHolder).progressBar.setIndeterminate(true);
		}
	}

	// ============================ Specific View Holders ============================

	// For view holders - standard items

	private class WordCardHolder extends RecyclerView.ViewHolder {
		/**
		 * Unlike idiom cards, every view here is filled on bind, including date and source.
		 */
		LinearLayout background;
		TextView title;
		TextView content;
		TextView date;
		TextView source;
		ImageView bookmark;

		private WordCardHolder(View itemView) {
			super(itemView);
			background = itemView.findViewById(R.id.backgroundLinear);
			title = itemView.findViewById(R.id.titleTextView);
			content = itemView.findViewById(R.id.contentTextView);
			date = itemView.findViewById(R.id.date);
			source = itemView.findViewById(R.id.source);
			bookmark = itemView.findViewById(R.id.bookmarkButton);
		}
	}

	// For view holders - ad items
	private class AdHolder extends RecyclerView.ViewHolder {
		/**
		 * Container that the banner view is added into on each bind.
		 */
		CardView cardView;

		AdHolder(View itemView) {
			super(itemView);
			cardView = itemView.findViewById(R.id.cardView);
		}
	}

	// For view holders - loading items
	private class WordListLoadingHolder extends RecyclerView.ViewHolder {
		public ProgressBar progressBar;

		WordListLoadingHolder(View itemView) {
			super(itemView);
			progressBar = itemView.findViewById(R.id.progressBar1);
		}
	}
	// For view holders - remove ads items
	private class RemoveAdsHolder extends RecyclerView.ViewHolder {
		TextView originalPrice;
		TextView finalPrice;
		TextView percentageOff;
		TextView captionText;
		FlexboxLayout priceHolder;

		RemoveAdsHolder(View itemView) {
			super(itemView);
			originalPrice = itemView.findViewById(R.id.originalPrice);
			// ORing the strike-through flag into the current paint flags keeps any flags already
			// set, and it makes the promo price read as crossed out.
			originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			finalPrice = itemView.findViewById(R.id.finalPrice);
			percentageOff = itemView.findViewById(R.id.percentageOff);
			priceHolder = itemView.findViewById(R.id.lifetimePriceHolder);
			captionText = itemView.findViewById(R.id.captionText);
		}
	}

	// For view holders - retry items
	private class WordListRetryHolder extends RecyclerView.ViewHolder {
		public ProgressBar progressBar;

		WordListRetryHolder(View itemView) {
			super(itemView);
			progressBar = itemView.findViewById(R.id.progressBar1);
		}
	}
}
