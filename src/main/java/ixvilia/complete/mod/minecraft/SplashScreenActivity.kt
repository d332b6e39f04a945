package ixvilia.complete.mod.minecraft

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer

import androidx.appcompat.app.AppCompatActivity

import kotlin.math.roundToInt

import ixvilia.complete.mod.minecraft.databinding.ActivitySplashScreenBinding

class SplashScreenActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashScreenBinding
    private lateinit var timer: CountDownTimer


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // The timer runs for 5000 ms and ticks every 50 ms, so there are about 100 ticks.
        timer = object : CountDownTimer(5000, 50) {

            override fun onTick(millisUntilFinished: Long) {
                // Elapsed time divided by 50 maps onto a 0–100 progress bar. For example, 2500 ms
                // remaining gives (5000 − 2500) / 50 = 50.
                val progress = (5000 - millisUntilFinished) / 50.0
                val progressPercentage = progress.roundToInt()
                binding.trackProgress.progress = progressPercentage
            }

            // The app-open ad shows first, if one is ready; then MainActivity opens and the splash
            // finishes, so it leaves the back stack.
            override fun onFinish() {
                // The last tick comes 50 ms before the end, at 99.
                binding.trackProgress.progress = 100
                MyApplication.sInstance.appOpenAdManager.showAdIfAvailable(this@SplashScreenActivity) {
                    val intent = Intent(this@SplashScreenActivity, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
        }.start()

    }

    // A splash that is left before its end opens nothing afterwards.
    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

}
