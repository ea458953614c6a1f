package com.norrotix.ffmpeg.video.api;

import com.norrotix.ffmpeg.video.utils.StorageUtils;
import com.norrotix.ffmpeg.video.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 丰富Video配置项目
 *
 * ffmpeg -i input -s widthxheight output 为视频设置分辨率
 * ffmpeg -i input -r 30 output   为视频设置帧率
 * ffmpeg -i input -y -filter_complex "[1:v]setpts=0.5*PTS[v];[0:a]atempo=2.0[a]" -map "[v]" -map "[a]" output 视频加速为两倍
 * ffmpeg -i input -y -filter_complex "[1:v]setpts=2.0*PTS[v];[0:a]atempo=0.5[a]" -map "[v]" -map "[a]" output 视频减慢为两倍
 * ffmpeg -i input -y -filter_complex "[0:v]rotate=pi[v]" -map "[v]" -map 0:a output 顺时针旋转90° , ffmpeg -i input -y -filter_complex "[0:v]rotate=3*pi[v]" -map "[v]" -map 0:a output 逆时针旋转90°
 * ffmpeg -i input -y -filter_complex "[0:v]hflip[v]" -map "[v]" -map 0:a output 水平镜像，这个命令会忽略音频，会同时反转声音(水平翻转)  ffmpeg -i input -y -filter_complex "[0:v]vflip[v]" -map "[v]" -map 0:a output 竖直镜像
 * ffmpeg -f concat -i file.txt -c copy output 视频拼接
 * ffmpeg -i input -i logo -filter_complex overlay=W-w:H-h output 视频添加水印
 * ffmpeg -y -i input -filter_complex "[0:v]reverse[v]" -map "[v]" output 视频倒放
 * ffmpeg -y -i input -filter_complex "[0:v]reverse,split[fv][bv],[fv]select=lt(n\,5),setpts=PTS-STARTPTS[fq] [bv]select=lt(n\,5),setpts=PTS-STARTPTS,reverse[bq] [fq][bq]concat[v]" -map "[v]" output 取前5帧
 * ffmpeg -i input -filter_complex "[0:v]drawtext=fontcolor=white:fontsize=30:text='测试视频水印':x=0:y=20" output
 * ffmpeg -i input -vf eq=contrast=1.5:brightness=0.2:saturation=1.5 output 视频亮度 饱和度 对比度设置
 * ffmpeg -i input -vf crop=w:h:x:y output 剪切
 * ffmpeg -i file input -vf subtitles=sub.srt output 添加字幕
 *
 * 视频压缩合成
 * ffmpeg -i input -s 640x480 -acodec copy -y output 修改分辨率
 * ffmpeg -i front.mkv -i rear.mkv -filter_complex "[0:v]pad=iw*2:ih[int];[int][1:v]overlay=W/2:0[vid]" -map [vid] -c:v libx264 -crf 23 -preset veryfast output.mkv   pip
 * ffmpeg -i front.mkv -i rear.mkv -filter_complex "[0:v]pad=iw*2:ih[int];[int][1:v]overlay=W/2:0[vid]" -map [vid] -c:v libx264 -crf 23 -preset veryfast output.mkv   sbs
 * ffmpeg -i front.mkv -i rear.mkv -filter_complex "[1:v]geq=a='128':r='128':g='128'[ov],[ov]format=pix_fmts=yuva420p[ov],[0:v][ov]overlay=0:H-h:format=auto[vid]" -map [vid] -c:v libx264 -crf 23 -preset veryfast output.mkv  ptp
 * ffmpeg -i front.mkv -i rear.mkv -filter_complex "[0:v]split[v0][v00],[1:v]split[v1][v2],[v00][v1]alphamerge[a],[v1][v2]alphamerge[b],[v0][a]overlay[ov0],[ov0][b]overlay=(W-w)/2:0[vid]" -map [vid] -c:v libx264 -crf 23 -preset veryfast output.mkv  piip
 *
 * 视频封装格式转换
 * ffmpeg -i input output
 *
 * 音视频合并  ffmpeg -i video -i audio output
 *
 * 提取无声的视频 ffmpeg -i input -vcodec copy -an output
 *
 */

/**
 * 对视频Format封装,创建不同的规则实现调用相关方法
 */
public class FFmpegApi {

    //记录FFmpeg运行的参数
    public static String[] FFmpegProbeFormat (String inputPath) {
        // Each element is one argv entry; the array is handed over as-is, with no shell to re-join
        // or quote it, so the path stays one argument even with spaces in it.
        return new String[]{"ffprobe", "-i", inputPath, "-show_streams", "-show_format", "-print_format", "json"};
    }

    /**
     * 调用视频转码
     * @param size   length x width
     */
    public static String[] FFmpegTransformVideo(String inputPath,String outPutPath,String size,int framerate,int bitrate,boolean waterMark){

        // Argument order matters to ffmpeg: every "-i" input must come before the output options,
        // and the output path must be last.
        List<String> ffmpegCmd = new ArrayList<>();
        //ffmpeg -i input -b 2m output
        ffmpegCmd.add("ffmpeg");
        ffmpegCmd.add("-i");
        ffmpegCmd.add(inputPath);
        //添加水印功能
        if(waterMark){
            // The watermark image becomes input 1, so overlay=W-w:H-h places it at the
            // bottom-right of input 0's frame.
            ffmpegCmd.add("-i");
            ffmpegCmd.add(StorageUtils.WATER_MARK_PATH);
            ffmpegCmd.add("-filter_complex");
            ffmpegCmd.add("overlay=W-w:H-h");
        }
        //分辨率
        if(!StringUtils.isEmpty(size)){
            // An empty or null size skips "-s", which keeps the source resolution.
            ffmpegCmd.add("-s");
            ffmpegCmd.add(size);
        }
        //需要时才配置
        if(framerate > 0){
            // A zero or negative framerate or bitrate leaves the option out, so ffmpeg keeps its
            // default for that setting.
            ffmpegCmd.add("-r");
            ffmpegCmd.add(String.valueOf(framerate));
        }
        if(bitrate > 0){
            ffmpegCmd.add("-b:v");
            // Bitrate is taken in kbit/s; 2000 becomes "-b:v 2000k".
            ffmpegCmd.add(bitrate+"k");
        }
        //copy 编码
        ffmpegCmd.add("-acodec");
        // Audio is stream-copied, so the output container must accept the source audio codec.
        ffmpegCmd.add("copy");
        //y
        ffmpegCmd.add("-y");
        //输出路径
        ffmpegCmd.add(outPutPath);

        return ffmpegCmd.toArray(new String[ffmpegCmd.size()]);
    }
    /**
     * 调用视频压缩    ffmpeg -y -i input -crf 38 output
     * @param quality 质量，值越大 crf 越小
     */
    public static String[] FFmpegCompressVideo(String inputPath,String outPutPath,int quality,boolean waterMark){
        // The arguments follow the same layout as FFmpegTransformVideo: inputs first, then
        // options, with the output path last.
        List<String> ffmpegCmd = new ArrayList<>();
        ffmpegCmd.add("ffmpeg");
        ffmpegCmd.add("-i");
        ffmpegCmd.add(inputPath);
        //添加水印功能
        if(waterMark){
            ffmpegCmd.add("-i");
            ffmpegCmd.add(StorageUtils.WATER_MARK_PATH);
            ffmpegCmd.add("-filter_complex");
            ffmpegCmd.add("overlay=W-w:H-h");
        }

        /**
         * ffmpeg -i input -crf 38 -preset:v veryfast output
         * //码率控制取值0~51：非常高质量和相当高的图像(0~17),通用范围高质量和可接受的图像(18~28),较低质量、远看还OK的图像(29~51),推荐 23
         * crf
         * preset:v   ultrafast superfast veryfast faster fast medium slow slower veryslow placebo
         */

        //crf 使用固定的视频质量（Constant Rate Factor） 0~51，0为无损模式，数值越大，画质越差，生成的文件却越小。
        //这个视频设置参数“-crf”值设置在18到26之间越好，人眼基本上看不出来画质的差别.51为最差
        //由质量换算 crf
        int crf = 23 + Math.round(28 * (1 - ((float)(quality - 15) / 85)));
        // Quality maps linearly onto crf, where quality 100 gives 23 and quality 15 gives 51. For
        // example, quality 57 gives 23 + round(28 * 0.5059) = 37. A quality below 15 pushes crf
        // above 51, and one above 100 pulls it below 23.
        ffmpegCmd.add("-crf");
        ffmpegCmd.add(String.valueOf(crf));

        //设置编码速度预设 这一参数的理论逻辑是在该设定值下，编码工具在最开始会有一个快速分析过程，
        //以便在接下来的正式编码中采用不同的运算策略，保证总体编码速率。
        ffmpegCmd.add("-preset:v");
        // veryfast favours encoding speed over compression, so files come out somewhat larger at
        // the same crf.
        ffmpegCmd.add("veryfast");
        //y
        ffmpegCmd.add("-y");
        //输出路径
        ffmpegCmd.add(outPutPath);
        return ffmpegCmd.toArray(new String[ffmpegCmd.size()]);
    }
    /**
     *
     * @param audioPath     音频文件路径
     * @param outPath       目标文件路径
     * @param audioFormat   输出格式
     * @param audioRate     音频采样率
     * @param bitRate       音频比特率
     * @param duration      音频的时长，long
     * @param audioFadeIn   淡入时间  int
     * @param audioFadeOut  淡出时间  int
     */
    public static String[] FFmpegAudioOutput(String audioPath, String outPath,
                                             String audioFormat, int audioRate, int bitRate,
                                             long duration, int audioFadeIn, int audioFadeOut){

        // audioFormat must not be null, because equals is called on it directly.
        List<String> ffmpegCmd = new ArrayList<>();

        //ffmpeg -i input -ab 100000 -ar 44100 -ac 2 -y output
        ffmpegCmd.add("ffmpeg");
        ffmpegCmd.add("-i");
        ffmpegCmd.add(audioPath);
        // For m4a or aac only the video stream is dropped; bitRate and audioRate are ignored and
        // ffmpeg's defaults apply.
        if(audioFormat.equals("m4a") || audioFormat.equals("aac")){
            ffmpegCmd.add("-vn");
        } else{
            ffmpegCmd.add("-ab");
            // bitRate is in kbit/s, as the "Nkbps" choices give it; 128 becomes "-ab 128k".
            ffmpegCmd.add(bitRate + "k");

            ffmpegCmd.add("-ar");
            ffmpegCmd.add(String.valueOf(audioRate));
        }
        ffmpegCmd.add("-ac");
        // The output is always forced to two channels.
        ffmpegCmd.add("2");

        //在输入音频其实的音频以及结束音频需要淡入淡出播放
        if(audioFadeIn > 0 && audioFadeOut > 0){
            //ffmpeg -i 440hz.wav -filter_complex "afade=t=in:ss=0:d=2,afade=t=out:st=58:d=2" -ac 2 -q:a 6 -y  out.mp3
            ffmpegCmd.add("-filter_complex");
            // The fade-out starts at duration - audioFadeOut. With duration 60 and fade-out 2, it
            // starts at 58 s. Duration must be in seconds, because a negative or millisecond value
            // would put the fade in the wrong place.
            ffmpegCmd.add("afade=t=in:ss=0:d="+audioFadeIn+",afade=t=out:st="+(duration - audioFadeOut)+":d="+audioFadeOut);
        } else if(audioFadeIn > 0){
            ffmpegCmd.add("-filter_complex");
            ffmpegCmd.add("afade=t=in:ss=0:d="+audioFadeIn);
        } else if(audioFadeOut > 0){
            ffmpegCmd.add("-filter_complex");
            ffmpegCmd.add("afade=t=out:st="+(duration - audioFadeOut)+":d="+audioFadeOut);
        }

        // "-y" overwrites an existing output file without asking.
        ffmpegCmd.add("-y");

        ffmpegCmd.add(outPath);
        return ffmpegCmd.toArray(new String[ffmpegCmd.size()]);
    }

    /**
     * 替换音频的Ffmpeg调用指令
     * ffmpeg -i 144080.mp4 -i ppp.mp3 -map 0:v:0 -map 1:a:0 -shortest save.mp4
     * @param videoPath         原始视频地址
     * @param targetPath        目标
     * @param audioPath         音频地址
     */
    public static String[] FFmpegAudioReplace(String videoPath, String targetPath,String audioPath,boolean waterMark){
        // Input indices are fixed by the order of the "-i" options: 0 is the video, 1 is the audio
        // and 2 is the optional watermark.
        List<String> ffmpegCmd = new ArrayList<>();
        //视频
        ffmpegCmd.add("ffmpeg");
        ffmpegCmd.add("-i");
        ffmpegCmd.add(videoPath);
        //音频
        ffmpegCmd.add("-i");
        ffmpegCmd.add(audioPath);
        //添加水印功能
        if(waterMark){
            ffmpegCmd.add("-i");
            ffmpegCmd.add(StorageUtils.WATER_MARK_PATH);
            ffmpegCmd.add("-filter_complex");
            // Input 1 is the audio, which may carry a cover picture, so the inputs are named.
            ffmpegCmd.add("[0:v][2:v]overlay=W-w:H-h[v]");
        }

        //复制视频取第一个
        ffmpegCmd.add("-map");
        // Only the first video stream of input 0 is mapped, or the watermarked one made from it.
        ffmpegCmd.add(waterMark ? "[v]" : "0:v:0");
        //复制音频取第二个
        ffmpegCmd.add("-map");
        // The audio comes only from input 1's first audio stream; any audio in the video file is
        // dropped.
        ffmpegCmd.add("1:a:0");
        //音频或视频较短的结束，另一个输出流被截断
        ffmpegCmd.add("-shortest");
        //输出目标路径
        ffmpegCmd.add(targetPath);
        // No "-y" is added here, so an existing target file makes ffmpeg prompt or fail.
        return  ffmpegCmd.toArray(new String[ffmpegCmd.size()]);
    }

    /**
     * 视频加水印
     * @params source 原始文件
     * @params waterMark 水印
     * @params target 处理后视频保存地址
     * @ffmpeg -i inputMovie.mp4 -i logo.png -filter_complex overlay=0:0 output.mov 水印图片默认放置在视频的左上角(横向坐标，纵向坐标)
     * 左上：0:0 右上W-w：0 左下 0：H-h 右下 W-w：H-h
     * ffmpeg -i a.mp4 -i b.png -filter_complex  "overlay = 0:main_h-overlay_h" 水印在左下 ffmpeg -i a.mp4 -i b.png -filter_complex  "overlay = main_w-overlay_w:main_h-overlay_h" 水印在右下
     * ffmpeg -i a.mp4 -i b.png -filter_complex  "overlay = main_w-overlay_w:0 水印在右上 ffmpeg -i a.mp4 -i b.png -filter_complex  "overlay = 0:0" 水印在左上
     */
    public static String[] addWaterMark(String source, String waterMark, String target){
        // overlay=0:0 puts the watermark at the top-left corner. Each path is one argument.
        return new String[]{"ffmpeg", "-i", source, "-i", waterMark, "-filter_complex", "overlay=0:0", target};
    }
 }
