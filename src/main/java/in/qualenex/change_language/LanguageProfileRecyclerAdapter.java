/*
 * Turns a list of LanguageItem entries into radio-button rows whose checked state follows the
 * language code stored in AppPreference. Each bind compares the row's code with the stored one. A
 * click writes the row's code back and redraws all rows, so the check moves to the tapped row.
 */
package in.qualenex.change_language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import in.qualenex.R;
import in.qualenex.utility.AppPreference;

import java.util.ArrayList;

/**
 * One radio row per language in the drawer's language dialog. The row of the saved language is
 * checked; tapping a row saves its code as the selected language.
 */
public class LanguageProfileRecyclerAdapter extends RecyclerView.Adapter<LanguageProfileRecyclerAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; its size is the row count.
     */
    private ArrayList<LanguageItem> languageArrayList;
    private AppPreference preference;

    public LanguageProfileRecyclerAdapter(Context context, ArrayList<LanguageItem> languageArrayList) {
        this.languageArrayList = languageArrayList;
        this.preference = new AppPreference(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_language_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LanguageItem languageItem = languageArrayList.get(position);
        holder.languageRadioButton.setText(languageItem.getName());
        // The match ignores case, so a stored "EN" checks a listed "en". A null stored value
        // matches no row, so then nothing is checked.
        holder.languageRadioButton.setChecked(languageItem.getCode().equalsIgnoreCase(preference.getSelectedLanguage()));
        holder.languageRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preference.setSelectedLanguage(languageItem.getCode());
                // Redraws every row because the position of the previously checked row is not
                // kept; each rebind reads the preference again.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return languageArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton languageRadioButton;

        ViewHolder(View itemView) {
            super(itemView);
            languageRadioButton = itemView.findViewById(R.id.language_radiobutton);
        }
    }
}
