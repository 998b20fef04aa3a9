/*
 * RecyclerView adapter for one list of apps, with a text filter. allApps keeps every app given at
 * construction and apps holds the rows shown, which each filter pass refills. A row highlights the
 * current query in its title, marks selection with its checkbox and background, and shows install
 * date, a scaled size and the version. The filter matches lowercase labels, stores the query in a
 * static read during binding, then re-sorts by the key and order saved in preferences before
 * refreshing the whole list.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AppInfo;
import app.selection.SelectedApps;

import com.bumptech.glide.Glide;

import com.obranex.uninstallerpro.R;

import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppViewHolder> implements Filterable
{
    /**
     * Shown rows by position; the filter clears and refills this same object, so the list passed
     * to the constructor changes with it.
     */
    public List<AppInfo> apps;
    public List<AppInfo> allApps;
    /**
     * Static, so every adapter instance shares one query; the filter writes it and binding reads
     * it for highlighting.
     */
    public static String currentQuery = "";
    public static String orderBy;
    public static String sortBy;
    public Context context;
    public SharedPreferences prefs;

    public AppsAdapter(Context context , List<AppInfo> apps) {
        this.apps = apps;
        // A copy, so clearing apps during filtering never empties the source; apps added to the
        // caller's list later do not appear through a filter.
        this.allApps = new ArrayList<>(apps);
        this.context = context;
        this.prefs = context.getSharedPreferences("EASYUNINSTALLER", Context.MODE_PRIVATE);
        Log.d("ccc", "AppsAdapter: constructor");
    } //#end of constructor

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_list_row, parent, false);
        return new AppViewHolder(view);
    } //#end of onCreateViewHolder

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppInfo appInfo = apps.get(position);

        String title = appInfo.label;
        CharSequence displayTitle = title;
        String query = "";

        if (currentQuery != null && !currentQuery.equalsIgnoreCase("")) {

            query = currentQuery.toLowerCase();

            // Match positions come from an accent-stripped, lowercased copy, so query "e" finds
            // "é"; they index the title directly, which is why start and end are clamped to its
            // length.
            String match = Normalizer.normalize(displayTitle, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();

            int startPos = match.indexOf(query);
            if (startPos >= 0) {

                Spannable spannable = new SpannableString(displayTitle);

                // Highlights each occurrence, resuming after the previous one's end. Example:
                // query "an" in "Banana" matches at 1, spans 1 to 3, then matches at 3, spans 3 to
                // 5, then indexOf gives -1.
                while (startPos >= 0) {

                    int start = Math.min(startPos, title.length());
                    int end = Math.min(startPos + query.length(), title.length());

                    int color = context.getResources().getColor(R.color.hightlight);
                    BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(color);
                    spannable.setSpan(backgroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    startPos = match.indexOf(query, end);

                }
                displayTitle = spannable;
            }
        }

        holder.titleView.setText(displayTitle);

        // load the app icon into the row's image view through the image loading library
        Glide.with(context).load(appInfo.icon).into(holder.iconView);

        // Rows are recycled, so both branches set the checkbox and background; otherwise a reused
        // row would keep a previous app's look.
        if (appInfo.selected) {
            holder.checkBox.setChecked(true);
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.very_light_bg));
        } else {
            holder.checkBox.setChecked(false);
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // installTime is taken as epoch milliseconds and shown as day/month/year in the default
        // time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date(appInfo.installTime);
        String strDate = formatter.format(date);
        holder.dateView.setText(strDate);
        long appSize = appInfo.size;
        DecimalFormat twoDecimals = new DecimalFormat("0.00");
        DecimalFormat wholeNumber = new DecimalFormat("0");
        String sizeText = "";

        // Size is scaled in powers of 1024. Example: 3,000 is below 1,048,576, giving 2.93 rounded
        // to "3 Kb"; 5,242,880 falls in the next tier as "5.00 Mb". A value of 1024 to the fourth
        // power or more matches no tier and leaves the label empty.
        if (appSize < (float) (1024 * 1024)) {
            sizeText = wholeNumber.format(appSize / 1024.0f) + " Kb";

        } else if (appSize < (float) (1024 * 1024 * 1024)) {
            sizeText = twoDecimals.format(appSize / (1024.0f * 1024)) + " Mb";

        } else if (appSize < (float) (1024 * 1024 * 1024 * (long) 1024)) {
            sizeText = twoDecimals.format(appSize / (1024.0f * 1024 * 1024)) + " Gb";

        }
        holder.sizeView.setText(sizeText);
        holder.versionView.setText(appInfo.versionName);
    } //#end of onBindViewHolder

    @Override
    public int getItemCount() {
        return apps.size();
    } //#end of getItemCount

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public CheckBox checkBox;
        public TextView dateView;
        public TextView sizeView;
        public LinearLayout container;
        public TextView versionView;

        public AppViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            iconView = itemView.findViewById(R.id.imageView);
            checkBox = itemView.findViewById(R.id.checkbox);
            dateView = itemView.findViewById(R.id.tv_date);
            sizeView = itemView.findViewById(R.id.tv_size);
            container = itemView.findViewById(R.id.linearContainer);
            versionView = itemView.findViewById(R.id.versionName);

        } //#end of constructor

    } //#end of sub class

    /**
     * Every call returns the same filter object held in the field below.
     */
    @Override
    public Filter getFilter() {
        return this.filter;
    }

    // index of the package in the selected list, or -1 if it is not there
    private int getSelectedIndex(String packageName) {
        int index = -1;
        for (String selected : SelectedApps.selectedPackages) {
            if (selected.equals(packageName)) {
                index = SelectedApps.selectedPackages.indexOf(selected);
                break;
            }
        }
        return index;
    }

    /**
     * The platform Filter runs performFiltering on a worker thread and publishResults on the main
     * thread, so only publishResults touches apps.
     */
    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            List<AppInfo> filteredApps = new ArrayList<>();

            if (constraint == null || constraint.length() == 0) {
                Log.d("ggg", "onQueryTextChange: null " + constraint);
                filteredApps.addAll(allApps);
                currentQuery = "";
            } else {
                // A plain lowercase contains on the trimmed query; accent stripping applies only
                // to highlighting, and currentQuery keeps the untrimmed text.
                String query = constraint.toString().toLowerCase().trim();
                for (AppInfo app : allApps) {
                    if (app.label.toLowerCase().contains(query)) {
                        filteredApps.add(app);
                        Log.d("ggg", "onQueryTextChange: not null " + constraint);
                    }
                }
                currentQuery = constraint.toString();
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredApps;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {

            try {
                apps.clear();
                apps.addAll((List<AppInfo>) results.values);
                for(AppInfo app : apps){
                    if(app.selected){
                        int pos = apps.indexOf(app);
                        // Writes the package name back over its own entry in the selected list. If
                        // it is not found, selectedIndex is -1, set throws, and the catch below
                        // drops the whole pass, so the list is not re-sorted or refreshed.
                        int selectedIndex = getSelectedIndex(app.packageName);
                        SelectedApps.selectedPackages.set(selectedIndex,app.packageName);
                        Log.d("rrr", "publishResults:appList pos: " + pos);
                        Log.d("rrr", "publishResults:selectedArray index : " + selectedIndex);
                    }
                }
                // Reread on every pass from the keys SortApplyListener saves. With nothing saved,
                // sortBy becomes "ascending", which matches no case, so rows stay in allApps
                // order.
                orderBy = prefs.getString("ORDERBY", "descending").toLowerCase().trim();
                sortBy = prefs.getString("SORTBY", "ascending").toLowerCase().trim();

                // An order word other than ascending or descending makes each comparator return 0,
                // and since Collections.sort is stable the filtered order is kept.
                switch (sortBy){

                    case "name":
                        Collections.sort(apps, new NameComparator(AppsAdapter.this, orderBy));
                        break;

                    case "size":
                        Collections.sort(apps, new SizeComparator(AppsAdapter.this, orderBy));
                        break;

                    case "date":
                        Collections.sort(apps, new DateComparator(AppsAdapter.this, orderBy));
                        break;
                }
                // Full refresh, since both which rows exist and their order may have changed.
                notifyDataSetChanged();
                Log.d("ggg", "publishResults: datasetchanged");
            } catch (Exception e){
                Log.d("xxx", "publishResults: exception::: " + e);
            }
        } //#end of publish;
    }; //#end of Filter

} //#end of adapter
