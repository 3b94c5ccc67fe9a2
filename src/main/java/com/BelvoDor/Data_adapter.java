/*
 * Turns a list of Data_raw rows into list item views, choosing between two layouts by each row's
 * type. Rows whose getType_sub is exactly "Free" use the first layout resource and all others use
 * the second. Both layouts are filled the same way from the row's image, country, city and type.
 */
package com.BelvoDor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class Data_adapter extends ArrayAdapter<Data_raw> {
    private Context mContext;
    private int mResource;
    private int mResource1;

    /**
     * resource also goes to ArrayAdapter as its default layout, and resource1 is the layout for
     * rows that are not "Free"; both layouts must contain the image, country, city and tybe views.
     */
    public Data_adapter(Context context, int resource, int resource1, ArrayList<Data_raw> objects) {
        super(context, resource, resource1, objects);
        mContext = context;
        mResource = resource;
        mResource1 = resource1;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater;
        View result;
        ImageView image;
        TextView country;
        TextView city;
        TextView tybe;
        // The comparison is case-sensitive, so any value other than exactly "Free" takes the
        // second layout.
        if (getItem(position).getType_sub().equals("Free")){
            inflater = LayoutInflater.from(mContext);
            result = inflater.inflate(mResource, parent, false);

            image = result.findViewById(R.id.image);
            country = result.findViewById(R.id.country);
            city = result.findViewById(R.id.city);
            tybe = result.findViewById(R.id.tybe);

            // getImage must return a drawable resource id, since it is passed to setImageResource.
            image.setImageResource(getItem(position).getImage());
            country.setText(getItem(position).getCountry());
            city.setText(getItem(position).getCity());
            tybe.setText(getItem(position).getType_sub());
        }else {
            inflater = LayoutInflater.from(mContext);
            result = inflater.inflate(mResource1, parent, false);

            image = result.findViewById(R.id.image);
            country = result.findViewById(R.id.country);
            city = result.findViewById(R.id.city);
            tybe = result.findViewById(R.id.tybe);

            image.setImageResource(getItem(position).getImage());
            country.setText(getItem(position).getCountry());
            city.setText(getItem(position).getCity());
            tybe.setText(getItem(position).getType_sub());
        }
        return result;
    }
}
