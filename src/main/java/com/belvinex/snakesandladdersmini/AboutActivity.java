package com.belvinex.snakesandladdersmini;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Carga la vista
        setContentView(R.layout.activity_about);

        // Usa la toolbar como action bar con botón de volver
        setSupportActionBar(findViewById(R.id.about_toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Obtiene la versión de la app
        PackageInfo pInfo;
        try {
            // Flags 0 request only basic package data. NameNotFoundException is checked, so it
            // must be caught even for the app's own package. When it is caught, the name view
            // keeps its layout text.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pInfo.versionName;
            // Joins the app name and the version with one space. For example, a version name of
            // "1.2" gives "<app_name> 1.2".
            String version = getString(R.string.app_name) + " " + versionName.toString();
            TextView tvVersion = findViewById(R.id.textViewNombreApp);
            tvVersion.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Listener del click sobre el logo
        ImageView imgLogo = findViewById(R.id.imageViewLogo);
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Pone en la URI la web del desarrollador
                    Uri webpage = Uri.parse(getString(R.string.belvinex_url));
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    // The browser is launched only if some activity can handle the URL. Otherwise
                    // the click does nothing and no toast is shown.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        // Abre un navegador con la página
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.exceptionNoAplicationURL),
                            Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });

        //Abre la página de privacidad con el navegador web por defecto
        TextView tvPolitica = findViewById(R.id.textViewLinkPolitica);
        tvPolitica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Pone en la URI la política de privacidad
                    Uri webpage = Uri.parse(getString(R.string.belvinex_url_policy));
                    // There is no resolveActivity check here. When nothing handles the URL,
                    // startActivity throws ActivityNotFoundException and the catch shows the
                    // toast.
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    // Abre un navegador con la página
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.exceptionNoAplicationURL),
                            Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }
}
